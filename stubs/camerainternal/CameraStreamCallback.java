// Stand-in for CameraX's capture callback sink: takes each capture callback to dispatch.
package camerainternal;

public interface CameraStreamCallback {
    void dispatch(CameraCaptureCallback captureCallback);
}
