// Stand-in for CameraX's session capture callback.
package cameracore;

public class CaptureCallback {
}
