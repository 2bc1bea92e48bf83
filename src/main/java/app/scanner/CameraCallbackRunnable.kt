package app.scanner

import android.hardware.camera2.CameraCaptureSession
import kotlin.jvm.internal.Ref
import app.callback.CaptureCallbackWrapper
import y.c1_2
import y.f1_2

/**
 * Runnable whose action is selected by [kind].
 */
class CameraCallbackRunnable(
    val target: Any,
    val argument: Any,
    val frameNumber: Long,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Clears the flag when the controller confirms the value
                val ref = target as Ref.BooleanRef
                val controller = argument as ScannerController
                // The flag is left unchanged when frameNumber is not the controller's current
                // request.
                val matched = controller.isCurrentRequest(frameNumber)
                if (matched) {
                    ref.element = false
                }
            }
            1 -> {
                // Forwards the completed capture sequence to the wrapped callback
                val camera2Capture = target as CaptureCallbackWrapper
                val session = argument as CameraCaptureSession
                // The sequence id is always -1 here, and this runnable's frameNumber is passed as
                // the last frame number.
                camera2Capture.callback.onCaptureSequenceCompleted(session, -1, frameNumber)
            }
            else -> {
                val f1Instance = target as c1_2
                val image = argument as f1_2
                f1Instance.d(image, frameNumber)
            }
        }
    }
}
