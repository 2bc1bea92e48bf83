package app.callback;

import android.hardware.camera2.CameraCaptureSession;

/** Holds the capture callback that capture session events are forwarded to. */
public final class CaptureCallbackWrapper {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
