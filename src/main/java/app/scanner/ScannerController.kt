package app.scanner

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Size
import app.model.ScanMode
import camera.CameraState
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import display.DisplayCache
import io.flutter.view.TextureRegistry
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref

/**
 * Owns the scanner's camera session. Each start makes a new request id (shared with the
 * observation session) and sets the camera up once the provider future completes; a request is
 * active from a successful setup until the next start or stop. Frame errors go to Dart as error
 * events: errorSink takes the message, snapshotErrorSink the message and a guard that drops it
 * once the frame's snapshot is stale. eventDispatch sends an event map with its guard.
 */
class ScannerController(
    @JvmField val activity: Activity,
    @JvmField val textureRegistry: TextureRegistry,
    @JvmField val orientationHelper: OrientationHandler,
    private val errorSink: (Any?) -> Any?,
    private val snapshotErrorSink: (Any?, Any?) -> Any?,
    internal val eventDispatch: (Map<String, Any?>, () -> Any?) -> Unit,
) {
    @JvmField val currentRequestId = AtomicLong()
    @JvmField var activeRequestId: Long? = null
    @JvmField var cameraProvider: b1.i_2? = null
    @JvmField var surfaceProducer: TextureRegistry.SurfaceProducer? = null
    @JvmField var preview: f0.n1? = null
    @JvmField var imageAnalysis: f0.n0_2? = null
    @JvmField var camera: b1.b_2? = null
    @JvmField var barcodeScanner: BarcodeScanner? = null
    @JvmField var scanMode = ScanMode.NORMAL
    /** Delay in ms during which NORMAL mode drops frames after one is scanned. */
    @JvmField var detectionDelayMillis = 250L
    /** Scans a colour-inverted bitmap of each frame. */
    @JvmField var invertImage = false
    /** The camera shows a mirrored image (front lens). */
    @JvmField var mirrored = false
    /** Frames take observation snapshots. */
    @JvmField var observationSnapshots = false
    /** The last reported values, for NO_DUPLICATES. */
    @JvmField var lastResult: List<String>? = null
    /** [left, top, right, bottom] of the upright frame, in fractions; null scans all of it. */
    @JvmField var scanWindow: List<Float>? = null
    private val mainExecutor = Executor { Handler(Looper.getMainLooper()).post(it) }
    @JvmField val analysisExecutor: Executor = mainExecutor
    @JvmField val displaySource = DisplayCache(activity)
    @JvmField val lock = Any()
    internal val session = ObservationSession()
    @JvmField val inputImageFactory: (Bitmap, Int) -> Any = { image, rotation -> InputImage.fromMediaImage(image, rotation) }

    fun start(
        selector: f0.s_2,
        mode: ScanMode,
        delayMillis: Long,
        invertImage: Boolean,
        snapshots: Boolean,
        torch: Boolean,
        previewSize: Size?,
        zoomLevel: Double?,
        callback: ScannerCallback,
        resultCallback: ScannerCallback,
        onTorchState: StateCallback,
        onZoomState: StateCallback,
    ) {
        val requestId = ObservationSession.sessionCounter.incrementAndGet()
        currentRequestId.set(requestId)
        scanMode = mode
        detectionDelayMillis = delayMillis
        this.invertImage = invertImage
        observationSnapshots = snapshots
        mirrored = selector.a == 0
        synchronized(session) {
            session.reset()
            session.sessionId = requestId
        }
        if (barcodeScanner == null) barcodeScanner = BarcodeScanning.getClient()
        val future = b1.i_2.b(activity)
        future.addListener(
            CameraSetupRunnable(
                this, requestId, callback, future, previewSize, selector, resultCallback, torch, zoomLevel,
                onTorchState, onZoomState,
            ),
            mainExecutor,
        )
    }

    /** Ends the active request and any pending start, unbinds the camera and frees the texture. */
    fun stop() {
        currentRequestId.set(0)
        activeRequestId = null
        orientationHelper.stop()
        cameraProvider?.a_3?.h()
        // Drops the torch and zoom observers that start added with the activity as owner.
        (camera?.a() as l0.c_2?)?.b?.let {
            it.e().removeObservers(activity as androidx.lifecycle.w_2)
            it.O().removeObservers(activity as androidx.lifecycle.w_2)
        }
        camera = null
        preview = null
        imageAnalysis = null
        surfaceProducer?.release()
        surfaceProducer = null
        lastResult = null
        session.reset()
    }

    /** A setup error goes to its caller; one for a request that was replaced reads as stale. */
    fun reportError(requestId: Long, callback: ScannerCallback, error: Exception) {
        callback.invoke(if (isCurrentRequest(requestId)) error else StaleRequestError())
    }

    fun isCurrentRequest(requestId: Long): Boolean = currentRequestId.get() == requestId

    companion object {
        @JvmStatic
        fun isActive(controller: ScannerController, sessionId: Long): Boolean = controller.activeRequestId == sessionId

        /** Closes the frame and recycles its bitmap, once, whichever handler gets here first. */
        @JvmStatic
        fun releaseFrame(barrier: AtomicBoolean, adapter: Ref.ObjectRef<Bitmap?>, state: CameraState) {
            if (!barrier.compareAndSet(false, true)) return
            adapter.element?.recycle()
            adapter.element = null
            state.close()
        }

        internal fun reportError(
            snapshot: ScannerAnalysisSnapshot?,
            controller: ScannerController,
            sessionId: Long,
            error: Exception,
        ) {
            if (!isActive(controller, sessionId)) return
            val message = error.message ?: error.toString()
            if (snapshot == null) {
                controller.errorSink(message)
            } else {
                controller.snapshotErrorSink(message, SwitchedAction(0, controller.session, snapshot))
            }
        }
    }
}
