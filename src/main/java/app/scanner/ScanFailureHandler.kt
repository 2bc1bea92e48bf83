package app.scanner

import android.graphics.Bitmap
import camera.CameraState
import com.google.android.gms.tasks.OnFailureListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/** A failed scan releases its frame, then reports the error with the frame's snapshot. */
internal class ScanFailureHandler(
    val barrier: AtomicBoolean,
    val adapter: Ref.ObjectRef<Bitmap?>,
    val state: CameraState,
    val snapshot: ScannerAnalysisSnapshot?,
    val controller: ScannerController,
    val sessionId: Long,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        ScannerController.releaseFrame(barrier, adapter, state)
        ScannerController.reportError(snapshot, controller, sessionId, e)
    }
}
