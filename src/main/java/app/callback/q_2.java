package app.callback;

import android.hardware.camera2.CameraCaptureSession;

/** Holds the capture callback that capture session events are forwarded to. */
public final class q_2 {
    public final CameraCaptureSession.CaptureCallback a;

    public q_2(CameraCaptureSession.CaptureCallback callback) {
        this.a = callback;
    }
}
