/*
 * Runs once the camera provider future has resolved. It checks that the request is still current,
 * then stores the provider on the shared controller. It builds a preview drawing into the
 * controller's surface producer and an image analysis use case fed by a BarcodeAnalyzer, binds
 * both to the activity lifecycle with the given selector, and then applies torch and zoom. The
 * controller is shared state: its cameraProvider, surfaceProducer, preview, imageAnalysis, camera,
 * lastResult and activeRequestId are written here. Failures after the staleness check go through
 * reportError with this requestId, and success ends with one StartResult passed to resultCallback.
 */
package app.scanner

import a.a_2
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.os.Trace
import android.util.Size
import app.model.StartResult
import app.preview.PreviewSurfaceProvider
import camera.RotationListener as q1_2
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import l0.a1_2
import l0.b1_2
import l0.e1_2
import l0.n1
import l0.o1_2

/**
 * Runnable that binds the camera preview and barcode analysis once the camera
 * provider future has completed, then reports the preview parameters.
 */
class CameraSetupRunnable(
    val cameraController: ScannerController,
    val requestId: Long,
    val callback: ScannerCallback,
    val cameraProviderFuture: com.google.common.util.concurrent.ListenableFuture<*>,
    val previewSize: Size?,
    val selector: f0.s_2,
    val resultCallback: ScannerCallback,
    val torch: Boolean,
    val zoomLevel: Double?,
    onTorchState: StateCallback,
    onZoomChanged: StateCallback
) : Runnable {

    val onTorchState: Function1<*, *> = onTorchState
    val onZoomChanged: Function1<*, *> = onZoomChanged

    override fun run() {
        // A later start request changes currentRequestId, so a stale runnable fails through
        // callback directly and writes nothing on the controller.
        if (cameraController.currentRequestId.get() != requestId) {
            callback.invoke(StaleRequestError())
            return
        }

        // get() blocks until the future completes; any exception it throws reports
        // CameraSetupError and stops setup. The cast permits a null provider.
        val cameraProvider = try {
            cameraProviderFuture.get() as b1.i_2?
        } catch (e: Exception) {
            cameraController.reportError(requestId, callback, CameraSetupError())
            return
        }

        // The provider is stored first and read back from the controller field below, so a null
        // provider ends in NoCameraProviderError rather than a crash.
        cameraController.cameraProvider = cameraProvider

        // Stays null when the provider is null; it is reported as 0 at the end.
        var infoCount: Int? = null
        if (cameraProvider != null) {
            val cameraX = cameraProvider.a_3
            // The finally block ends the trace section even if reading the camera infos throws.
            Trace.beginSection(a_2.M("CX:getAvailableCameraInfos"))
            try {
                val list = ArrayList<f0.r_2>()
                val xInfos = (cameraX.f as f0.x_2).a_3.c()
                val infosItr = xInfos.iterator()
                while (infosItr.hasNext()) {
                    val e0Info = infosItr.next() as l0.e0_2
                    val x = e0Info.a()
                    list.add(x)
                }
                // For example, two entries returned by c() give infoCount 2.
                infoCount = list.size
            } finally {
                Trace.endSection()
            }
        }

        val activeProvider = cameraController.cameraProvider
        if (activeProvider == null) {
            cameraController.reportError(requestId, callback, NoCameraProviderError())
            return
        }

        activeProvider.a_3.h()

        var surfaceProducer = cameraController.surfaceProducer
        // The producer is created from the texture registry only when the controller has none, so
        // later starts reuse it and keep the same id.
        if (surfaceProducer == null) {
            surfaceProducer = cameraController.textureRegistry.c(io.flutter.view.v_2.manual)
        }
        cameraController.surfaceProducer = surfaceProducer

        val surfaceCallback = PreviewSurfaceProvider(cameraController, surfaceProducer)

        val previewOptions = f0.k0_2(2)
        val previewConfig = o1_2(n1.t(previewOptions.b))
        e1_2.l(previewConfig)
        val preview = f0.n1(previewConfig)
        preview.r = f0.n1.y
        preview.H(surfaceCallback)
        cameraController.preview = preview

        val k0Builder = f0.k0_2(0)
        k0Builder.b.x(b1_2.b, 0)
        k0Builder.b.x(b1_2.e, 1)

        // Without an explicit previewSize the resolution strategy targets 1920x1080.
        val targetSize = previewSize ?: Size(1920, 1080)
        val aspectStrategy = y0.a_2.a
        val strategy = y0.c_2(targetSize)
        val resultStrategy = y0.b_2(aspectStrategy, strategy)

        // The strategy is set on the shared builder before both configs are built, so the
        // discarded and the used analysis configs both carry it.
        k0Builder.b.x(e1_2.K, resultStrategy)

        // This first analysis instance is built and then discarded
        val discardedConfig = b1_2(n1.t(k0Builder.b))
        e1_2.l(discardedConfig)
        f0.n0_2(discardedConfig)

        // An IntRef lets DispatchingCallback keep the last seen rotation between calls; it is
        // seeded with the display's current rotation.
        val lastRotation = Ref.IntRef()
        lastRotation.element = cameraController.orientationHelper.getDisplay().rotation

        val rotationListener = DispatchingCallback(0, lastRotation, cameraController)
        cameraController.orientationHelper.orientationCallback = rotationListener

        // The BooleanRef and ObjectRef are created fresh for each start, so this analyzer shares
        // none of that state with earlier sessions.
        val imageAnalysisHandler = BarcodeAnalyzer(
            cameraController,
            cameraController.scanMode,
            Ref.BooleanRef(),
            cameraController.detectionDelayMillis,
            cameraController.invertImage,
            cameraController.barcodeScanner,
            requestId,
            cameraController.observationSnapshots,
            Ref.ObjectRef(),
            cameraController.mirrored
        )

        val analysisConfig = b1_2(n1.t(k0Builder.b))
        e1_2.l(analysisConfig)
        val analysisState = f0.n0_2(analysisConfig)

        val executor = cameraController.analysisExecutor
        // Under the lock on q, the analyzer and executor are stored on r when it exists, q() runs
        // only if no handler was set before, and then s and t take the executor and handler.
        synchronized(analysisState.q) {
            val analyzer = analysisState.r
            if (analyzer != null) {
                val wrappedAnalyzer = app.callback.ListenerAdapter(imageAnalysisHandler, 10)
                synchronized(analyzer.B0) {
                    analyzer.a = wrappedAnalyzer
                    analyzer.X = executor
                }
            }
            if (analysisState.t == null) {
                analysisState.q()
            }
            analysisState.s = executor
            analysisState.t = imageAnalysisHandler
        }

        cameraController.imageAnalysis = analysisState

        var cameraInstance: b1.b_2? = null
        try {
            // If the provider field is null here, cameraInstance stays null and the torch and zoom
            // steps are skipped. Any exception from binding reports CameraSetupError.
            cameraInstance = cameraController.cameraProvider?.a(
                cameraController.activity as androidx.lifecycle.w_2,
                selector,
                cameraController.preview,
                analysisState
            )
            cameraController.camera = cameraInstance
        } catch (e: Exception) {
            cameraController.reportError(requestId, callback, CameraSetupError())
            return
        }

        if (cameraInstance != null) {
            // Both observers are tied to the activity lifecycle; ResultMapper kind 0 feeds
            // onTorchState and kind 1 feeds onZoomChanged.
            val cameraStateObserver = (cameraInstance.a() as l0.c_2).b.e()
            cameraStateObserver.e(
                cameraController.activity as androidx.lifecycle.w_2,
                ObserverAdapter(ResultMapper(0, onTorchState))
            )

            val zoomStateObserver = (cameraInstance.a() as l0.c_2).b.O()
            zoomStateObserver.e(
                cameraController.activity as androidx.lifecycle.w_2,
                ObserverAdapter(ResultMapper(1, onZoomChanged))
            )

            val hasFlashlight = (cameraInstance.a() as l0.c_2).b.D()
            // g(torch) is called only when D() reports true.
            if (hasFlashlight) {
                (cameraInstance.l() as l0.b_2).g(torch)
            }

            // A zoom failure returns after the camera is already bound, so no StartResult is sent
            // for this request.
            if (zoomLevel != null) {
                try {
                    val zoom = zoomLevel.toFloat()
                    // Values in 0..1 are applied with d(), anything else with e()
                    if (zoomLevel in 0.0..1.0) {
                        (cameraInstance.l() as l0.b_2).d(zoom)
                    } else {
                        (cameraInstance.l() as l0.b_2).e(zoom)
                    }
                } catch (e: Exception) {
                    cameraController.reportError(requestId, callback, ZoomError())
                    return
                }
            }
        }

        val selectedCamera = analysisState.d()
        val resolutionInfo = analysisState.c()

        // A missing crop rect falls back to the full resolution, e.g. 1280x720 gives Rect(0, 0,
        // 1280, 720).
        val cropRegion: n8.c_2? = if (selectedCamera != null && resolutionInfo != null) {
            var cropRect = analysisState.k
            if (cropRect == null) {
                cropRect = Rect(0, 0, resolutionInfo.width, resolutionInfo.height)
            }
            val rotationDegrees = analysisState.i(selectedCamera, false)
            n8.c_2(resolutionInfo, cropRect, rotationDegrees)
        } else {
            null
        }

        val cropSize = (cropRegion!!.b as f0.g_2).a
        val out_x = cropSize.width.toDouble()
        val out_y = cropSize.height.toDouble()

        val boundCameraInfo = cameraController.camera?.a()
        // With no bound camera, sensorOrientation is 0 and the crop size is reported unswapped.
        val sensorOrientation = if (boundCameraInfo != null) {
            (boundCameraInfo as a1_2).b()
        } else {
            0
        }

        // For example, 0 or 180 give true and keep width and height, while 90 or 270 give false
        // and swap them.
        val isRotationFixed = sensorOrientation % 180 == 0

        val lensCameraInfo = cameraController.camera?.a()
        val lensFacingResult = if (lensCameraInfo != null) {
            (lensCameraInfo as a1_2).a.A()
        } else {
            null
        }

        // Only 0, 1 and 2 pass through; any other value, or no bound camera, gives null.
        val lensFacingCode = when (lensFacingResult) {
            1 -> 1
            0 -> 0
            2 -> 2
            else -> null
        }

        val torchCameraInfo = cameraController.camera?.a()
        // The result is -1 when there is no camera, when D() is false, or when the state value is
        // null.
        val torchState = if (torchCameraInfo != null) {
            val cInfo = torchCameraInfo as l0.c_2
            val state = if (cInfo.b.D()) {
                cInfo.b.e().d() as Int?
            } else {
                null
            }
            state ?: -1
        } else {
            -1
        }

        val orientationHandler = cameraController.orientationHelper
        // The cached orientation is refreshed and lastRotation is reset to -1 before the display
        // listener is registered.
        orientationHandler.currentOrientation = orientationHandler.getCurrentOrientation()
        orientationHandler.lastRotation = -1

        val displayManager = orientationHandler.activity.getSystemService("display") as DisplayManager
        displayManager.registerDisplayListener(orientationHandler.displayListener, orientationHandler.handler)

        // The listener is created once and cached on the helper; it is enabled only when the
        // device can detect orientation.
        val orientationListener = orientationHandler.orientationListener ?: q1_2(orientationHandler, orientationHandler.activity).also { orientationHandler.orientationListener = it }
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable()
        }

        val lastOrientation = orientationHandler.currentOrientation
        if (lastOrientation != null) {
            // The current orientation is posted to the helper's handler only when one is known.
            orientationHandler.handler.post(MainThreadRunnable(orientationHandler, lastOrientation, 1))
        }

        // lastResult is cleared and activeRequestId is set just before reporting, after every
        // failure path has been passed.
        cameraController.lastResult = null
        cameraController.activeRequestId = requestId

        // For example, a 1280x720 crop reports 1280x720 when sensorOrientation is 0, and 720x1280 when
        // it is 90.
        val resultWidth = if (isRotationFixed) out_x else out_y
        val resultHeight = if (isRotationFixed) out_y else out_x
        // The cached orientation is used, falling back to a fresh query when it is null.
        val displayRotation = com.bumptech.glide.c_2.p0(
            cameraController.orientationHelper.currentOrientation
                ?: cameraController.orientationHelper.getCurrentOrientation()
        )

        val isFrameTransformed = cameraController.surfaceProducer!!.handlesCropAndRotation()
        val surfaceProducerId = cameraController.surfaceProducer!!.id()

        // Defaults to 0 when the camera infos were not counted.
        val infoCountValue = infoCount ?: 0

        resultCallback.invoke(
            StartResult(
                resultWidth,
                resultHeight,
                displayRotation,
                sensorOrientation,
                isFrameTransformed,
                torchState,
                surfaceProducerId,
                infoCountValue,
                lensFacingCode
            )
        )
    }
}
