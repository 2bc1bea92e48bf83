/*
 * Handles each camera frame for barcode scanning. Frames from an inactive session are dropped, and
 * in NORMAL mode frames are thinned to one per delay window. When enabled, a geometry snapshot is
 * taken under the controller lock. The frame is then turned into an ML Kit InputImage, either from
 * an inverted bitmap or through the controller's factory, and passed to the scanner. Every early
 * exit either closes the frame or calls releaseFrame. Once the scan task starts, its success,
 * failure and cancel listeners all get the same barrier and adapter so that whichever one fires
 * can release the frame.
 */
package app.scanner

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import app.model.ScanMode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import camera.CameraListener as i0_2
import camera.CameraState as x1_2
import java.util.concurrent.atomic.AtomicBoolean
import l0.a1_2

/**
 * delayScheduled is a mutable flag shared with the CameraCallbackRunnable posted below. holder is
 * only passed on to ScanResultHandler.
 */
internal class BarcodeAnalyzer(
    val controller: ScannerController,
    val mode: ScanMode,
    val delayScheduled: kotlin.jvm.internal.Ref.BooleanRef,
    val delayMillis: Long,
    val useBitmap: Boolean,
    val scanner: BarcodeScanner?,
    val sessionId: Long,
    val snapshotsEnabled: Boolean,
    val holder: kotlin.jvm.internal.Ref.ObjectRef<Bitmap?>,
    val mirrored: Boolean,
) : i0_2 {
    override fun onUpdate(state: x1_2) {
        // The session is checked before any work, so frames that arrive after the session has
        // changed are closed right away.
        if (!ScannerController.isActive(controller, sessionId)) {
            state.close()
            return
        }
        val camera = controller.camera
        // The scan window is copied into a list now, so the result handler sees it as it was when
        // this frame arrived.
        val imageBounds = controller.scanWindow?.toList()
        val image = state.b.t()
        if (image == null) {
            state.close()
            return
        }
        // In NORMAL mode only one frame is analysed while the flag stays set. With delayMillis
        // 500, a frame at 0 ms sets the flag and posts the runnable, and frames at 100 ms and 400
        // ms are closed unprocessed.
        if (mode == ScanMode.NORMAL) {
            if (delayScheduled.element) {
                state.close()
                return
            }
            delayScheduled.element = true
            Handler(Looper.getMainLooper()).postDelayed(
                CameraCallbackRunnable(delayScheduled, controller, sessionId, 0),
                delayMillis,
            )
        }

        val adapter = kotlin.jvm.internal.Ref.ObjectRef<Bitmap?>()
        val barrier = AtomicBoolean(false)
        val mediaRotation = state.e.d()
        val cameraRotation = controller.displaySource.c().rotation
        var observationSnapshot: ScannerAnalysisSnapshot? = null
        val imageWidth = state.f
        val imageHeight = state.X
        // The active check and the snapshot run under the controller lock, so they see one
        // consistent session state. observationSnapshot may stay null, and every later path
        // accepts null.
        synchronized(controller.lock) {
            if (ScannerController.isActive(controller, sessionId) && snapshotsEnabled && imageWidth > 0 && imageHeight > 0) {
                // Only take a snapshot when the sensor rotation agrees with the frame rotation.
                val cameraInfo = camera?.a()
                if (cameraInfo == null || (cameraInfo as a1_2).a.B(cameraRotation) == mediaRotation) {
                    // The timestamp is divided by 1,000, so 5,000,000 becomes 5,000. The rotation
                    // index is multiplied by 90, so 1 becomes 90 degrees.
                    observationSnapshot = controller.session.snapshot(
                        frameCapturedAtMicros = state.e.c() / 1_000,
                        frameRotationDegrees = mediaRotation,
                        snapshotRotationDegrees = cameraRotation * 90,
                    )
                }
            }
        }

        val inputImage = try {
            if (useBitmap) {
                val bitmap = a.a_2.h(state)
                // The intermediate bitmap is recycled even if invert throws. Only the result kept in
                // adapter is passed to InputImage.
                try {
                    adapter.element = BitmapInverter.invert(bitmap)
                } finally {
                    bitmap.recycle()
                }
                InputImage.fromBitmap(adapter.element as Bitmap, state.e.d())
            } else {
                controller.inputImageFactory.invoke(image, state.e.d()) as InputImage
            }
        } catch (exception: Exception) {
            // A conversion failure releases the frame and bitmap before the error is reported,
            // even when no snapshot was taken.
            ScannerController.releaseFrame(barrier, adapter, state)
            ScannerController.reportError(observationSnapshot, controller, sessionId, exception)
            return
        }
        val currentScanner = scanner
        // The session is checked again because it may have ended while the image was being
        // converted.
        if (!ScannerController.isActive(controller, sessionId) || currentScanner == null) {
            ScannerController.releaseFrame(barrier, adapter, state)
            return
        }
        try {
            val task = currentScanner.process(inputImage)
            val successHandler = ScanResultHandler(
                observationSnapshot,
                mode,
                holder,
                imageBounds,
                controller,
                state,
                camera,
                mirrored,
                inputImage,
                sessionId,
                barrier,
                adapter,
                imageWidth,
                imageHeight,
                useBitmap,
            )
            // All three listeners get the same barrier and adapter, so whichever one fires
            // releases this frame and its inverted bitmap.
            task
                .addOnSuccessListener(ga.s_2(successHandler, 9))
                .addOnFailureListener(
                    ScanFailureHandler(
                        barrier,
                        adapter,
                        state,
                        observationSnapshot,
                        controller,
                        sessionId,
                    ),
                )
                .addOnCanceledListener(j3.i_2(barrier, adapter, state, 1))
        } catch (exception: Exception) {
            // This covers a throw from process or from registering a listener. No listener will
            // release the frame then, so it is released here.
            ScannerController.releaseFrame(barrier, adapter, state)
            ScannerController.reportError(observationSnapshot, controller, sessionId, exception)
        }
    }
}
