/*
 * Routes calls on the scanner method channel to permission checks, the ScannerController and
 * one-off image analysis. Construction wires the controller's error and event sinks back to this
 * handler and its event channel, then registers the method and orientation channels. state,
 * permissionStatus, stop, updateScanWindow and updateGeometry reply at once; request, start and
 * analyzeImage reply later through the objects they hand on, and unknown methods get
 * notImplemented.
 */
package app.scanner

import aa.MethodResult
import aa.ImageSource
import android.app.Activity
import android.net.Uri
import android.util.Size
import app.camera.compat.DelegateHolder
import app.model.ScanMode
import auth.bridge.CameraPermissionHandler
import ba.MethodCallHandler
import channel.EventStream
import channel.Messenger
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import io.flutter.view.TextureRegistry
import java.io.File
import o7.MethodCall
import plugin.ListenerRegistrar

/**
 * The scanner plugin's method-call handler. Scan results and camera events go out on
 * [eventChannel]; device orientation changes on the orientation event channel. An analyzeImage
 * call is answered through [pendingResult].
 */
class ScannerHandler(
    private val activity: Activity,
    messenger: Messenger,
    textureRegistry: TextureRegistry,
    private val permissionListeners: ListenerRegistrar,
) : MethodCallHandler {
    @JvmField val eventChannel = ScannerEventChannel(messenger)
    @JvmField var pendingResult: MethodResult? = null
    @JvmField val orientationHandler = OrientationHandler(activity)
    private val permissionHandler = CameraPermissionHandler()
    /**
     * The controller's plain error sink is ScannerSink kind 2 and its snapshot error sink
     * ScannerOperation kind 0; its event dispatch forwards each event map and guard to
     * eventChannel.
     */
    @JvmField val controller = ScannerController(
        activity,
        textureRegistry,
        orientationHandler,
        ScannerSink(this, 2),
        ScannerOperation(this, 0),
    ) { event, guard -> eventChannel.sendEvent(event, guard) }

    /**
     * Registers this handler on the method channel and the orientation handler on the device
     * orientation event stream as soon as the handler is built.
     */
    init {
        ImageSource(messenger, "dev.steenbakker.mobile_scanner/scanner/method").setMethodCallHandler(this)
        EventStream(messenger, "dev.steenbakker.mobile_scanner/scanner/deviceOrientation").setHandler(orientationHandler)
    }

    override fun handleMethodCall(call: MethodCall, result: MethodResult) {
        when (call.method) {
            "state" -> result.success(CameraPermissionHandler.checkCameraPermission(activity))
            "permissionStatus" -> result.success(CameraPermissionHandler.getPermissionStatus(activity))
            "request" -> permissionHandler.requestPermission(activity, permissionListeners, DelegateHolder(result, 0))
            "start" -> {
                // A missing facing defaults to 1; cameraResolution is [width, height], so [1280,
                // 720] gives Size(1280, 720), and a missing one leaves the size null.
                val facing = call.argument<Int>("facing") ?: 1
                val size = call.argument<List<Number>>("cameraResolution")?.let { Size(it[0].toInt(), it[1].toInt()) }
                // speed indexes ScanMode in declaration order, so 0 is NO_DUPLICATES and the
                // default 1 is NORMAL, and an index outside 0 to 2 throws. timeout is the
                // detection delay, 250 ms by default. Kind 27 is the error callback and kind 26
                // the success callback, so the call is answered only once setup ends.
                controller.start(
                    f0.s_2(facing),
                    ScanMode.values()[call.argument<Int>("speed") ?: 1],
                    call.argument<Number>("timeout")?.toLong() ?: 250L,
                    call.argument<Boolean>("invertImage") ?: false,
                    call.argument<Boolean>("observationSnapshots") ?: false,
                    call.argument<Boolean>("torch") ?: false,
                    size,
                    call.argument<Number>("initialZoom")?.toDouble(),
                    ScannerCallback(result, 27),
                    ScannerCallback(result, 26),
                    ScannerSink(this, 3),
                    ScannerSink(this, 4),
                )
            }
            "stop" -> {
                controller.stop()
                result.success(null)
            }
            "updateScanWindow" -> {
                // A missing rect sets the window to null, so the whole frame is scanned again.
                controller.scanWindow = call.argument<List<Number>>("rect")?.map { it.toFloat() }
                result.success(null)
            }
            "updateGeometry" -> try {
                // A missing rect, rotationDegrees, mappingKey, sessionId or revision fails its !!
                // with a NullPointerException, which is a RuntimeException and so lands in the
                // catch below.
                val geometry = ScannerObservationGeometry(
                    call.argument<List<Number>>("rect")!!.map { it.toDouble() },
                    call.argument<Int>("rotationDegrees")!!,
                    call.argument<Boolean>("mirrored") ?: false,
                    call.argument<String>("mappingKey")!!,
                )
                result.success(
                    controller.session.updateGeometry(
                        call.argument<Number>("sessionId")!!.toLong(),
                        call.argument<Number>("revision")!!.toLong(),
                        geometry,
                    ),
                )
            } catch (e: RuntimeException) {
                result.error(null, "MOBILE_SCANNER_GENERIC_ERROR", e.message)
            }
            "analyzeImage" -> {
                pendingResult = result
                try {
                    // A missing filePath or an unreadable file throws here and is reported through
                    // ScannerSink kind 0 with the exception's message, or its text when the
                    // message is null.
                    val image = InputImage.fromFilePath(activity, Uri.fromFile(File(call.argument<String>("filePath")!!)))
                    // A fresh scanner client is made for each call; its result goes through
                    // ResultMapper to ScannerSink kind 1, and a failure goes to kind 0.
                    BarcodeScanning.getClient().process(image)
                        .addOnSuccessListener(ga.s_2(ResultMapper(2, ScannerSink(this, 1)), 9))
                        .addOnFailureListener { ScannerSink(this, 0).invoke(it.message ?: it.toString()) }
                } catch (e: Exception) {
                    ScannerSink(this, 0).invoke(e.message ?: e.toString())
                }
            }
            else -> result.notImplemented()
        }
    }
}
