package app.scanner

import android.graphics.Bitmap
import android.graphics.RectF
import app.model.ScanMode
import camera.CameraState
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import lambdas.EventCallback

/**
 * Handles a frame's scan result, then releases the frame. Codes outside the scan window are
 * dropped; NO_DUPLICATES drops a result whose values equal the last reported ones. A frame with a
 * snapshot reports through the observation session, others send a plain barcode event.
 */
internal class ScanResultHandler(
    val snapshot: ScannerAnalysisSnapshot?,
    val mode: ScanMode,
    holder: Ref.ObjectRef<Bitmap?>,
    val scanWindow: List<Float>?,
    val controller: ScannerController,
    val state: CameraState,
    camera: b1.b_2?,
    val mirrored: Boolean,
    val inputImage: InputImage,
    val sessionId: Long,
    val barrier: AtomicBoolean,
    val adapter: Ref.ObjectRef<Bitmap?>,
    val imageWidth: Int,
    val imageHeight: Int,
    useBitmap: Boolean,
) : (List<Barcode>) -> Unit {
    override fun invoke(barcodes: List<Barcode>) {
        try {
            if (!ScannerController.isActive(controller, sessionId)) return
            val window = scanWindow
            val found = if (window == null) barcodes else barcodes.filter { inWindow(window, it) }
            if (mode == ScanMode.NO_DUPLICATES) {
                val values = found.mapNotNull { it.rawValue }.sorted()
                if (values == controller.lastResult) return
                if (values.isNotEmpty()) controller.lastResult = values
            }
            if (found.isEmpty()) return
            val payload = mapOf(
                "data" to found.map { BarcodeMapper.map(it) },
                "width" to imageWidth.toDouble(),
                "height" to imageHeight.toDouble(),
            )
            if (snapshot != null) {
                controller.session.report(snapshot, "barcode", payload, controller.eventDispatch)
            } else {
                controller.eventDispatch(mapOf("name" to "barcode") + payload, EventCallback(16))
            }
        } finally {
            ScannerController.releaseFrame(barrier, adapter, state)
        }
    }

    /**
     * The window is [left, top, right, bottom] in fractions of the upright image, which a mirrored
     * (front) camera shows flipped left to right.
     */
    private fun inWindow(window: List<Float>, barcode: Barcode): Boolean {
        val upright = inputImage.rotation % 180 == 0
        val width = (if (upright) imageWidth else imageHeight).toFloat()
        val height = (if (upright) imageHeight else imageWidth).toFloat()
        val left = if (mirrored) 1 - window[2] else window[0]
        val right = if (mirrored) 1 - window[0] else window[2]
        return RectF(left * width, window[1] * height, right * width, window[3] * height)
            .contains(RectF(barcode.boundingBox))
    }
}
