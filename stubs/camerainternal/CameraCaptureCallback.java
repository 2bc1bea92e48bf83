// Stand-in for CameraX's CameraCaptureCallback.
package camerainternal;

public class CameraCaptureCallback {
}
