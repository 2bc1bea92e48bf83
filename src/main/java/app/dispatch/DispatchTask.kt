package app.dispatch

import activity.HostListener
import activity.HostObserver
import activity.LifecycleHost
import android.content.Context
import android.os.StrictMode
import android.util.Log
import bridge.CameraImpl
import bridge.MessageChannel
import coreutil.ValueConsumer
import camera.CameraConfig
import camera.CameraCounter
import camera.CameraIdentifier
import camera.CameraStateHolder as CameraShutdownState
import camera.CameraStatus
import camera.CameraUpdate
import camera.ChannelReply
import camera.GuardedExecutor
import camera.Releasable
import camera.StatusListener
import cameracore.CameraControlImpl
import cameracore.CameraStoreHolder
import camerainternal.CameraUseCase
import cameracore.CaptureCallback
import cameracore.DeferrableSurface
import cameracore.StateObservable
import camerainternal.CameraRepository as UseCaseRegistry
import camerainfo.CameraInfoGroup
import com.google.android.gms.tasks.TaskCompletionSource
import components.DeferredProvider
import components.ProviderSet
import config.DebugConfig
import core.AppInstance
import deferred.PendingHandler
import diagnostics.Diagnostics
import executors.SerialExecutor
import exif.ExifReader
import formats.FormatRegistry
import concurrent.FutureCompleter as Completer
import hardware.DeviceHandle
import imaging.CompressReplies
import imaging.CompressRequest
import javax.inject.Provider
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.jvm.internal.Ref
import maps.MapsCallbackApi
import maps.TileCoordinate
import maps.TileRequest
import plugin.AppRegistry
import aa.MethodResult
import app.scanner.StaleRequestError as AlreadyStartedException
import app.scanner.CameraSetupError as CameraOpenException
import app.scanner.NoCameraProviderError as NoCameraException
import app.scanner.ScannerHandler as ScannerHost
import app.model.StartResult
import state.StateValue
import support.Logger
import support.ReplyAdapter
import threads.ThreadConfig
import values.Empty
import kotlin.Pair as Entry

/** Runs one of several small tasks, chosen by [kind], on the two captured values. */
class DispatchTask : Runnable {
    /**
     * Chooses the branch in run: values 0 through 28 each have their own case, and any other
     * value, including negative ones, falls to the final else branch.
     */
    @JvmField
    val kind: Int
    /**
     * Both captured values are untyped, and each branch casts them to the types it expects, so a
     * mismatch between kind and values fails with ClassCastException only when run is called.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Returns nothing; each branch reports its outcome through the callback, future, completer or
     * reply object it was given.
     */
    override fun run() {
        when (kind) {
            // Both scopes are cancelled in order, so if the first element is not a CoroutineScope
            // the cast throws and the second scope is left running.
            0 -> (first as Ref.ObjectRef<*>).let { u ->
                val v = second as Ref.ObjectRef<*>
                (u.element as CoroutineScope).cancel()
                (v.element as CoroutineScope).cancel()
            }

            // The host is used twice: its lifecycle receives the observer, and the same host is
            // also passed into that observer along with the listener.
            1 -> (first as LifecycleHost).getLifecycle().a(
                HostObserver(0, second as HostListener, first as LifecycleHost)
            )

            2 -> run {
                val set = HashSet<Any>()
                val androidCameraInfo = first as CameraInfoGroup?
                val cameraImpl = second as CameraImpl
                androidCameraInfo?.let { set.addAll(it.cameraIdentifiers) }
                cameraImpl.config as CameraConfig
            }

            3 -> run {
                val dispatcher = first as CompressRequest
                val appCtx = second as Context
                // The arguments must be a list of at least nine items in this fixed order: image
                // bytes, width, height, quality, extra rotation, read-EXIF flag, format key,
                // keep-EXIF flag and sample size; a short list or wrong type throws here, before
                // any reply is sent.
                val data = dispatcher.call.arguments as List<*>
                data[0] as ByteArray
                val width = data[1] as Int
                val height = data[2] as Int
                val quality = data[3] as Int
                val rotate = data[4] as Int
                val needsRotation = data[5] as Boolean
                val formatValue = data[6] as Int
                val keepExif = data[7] as Boolean
                val inSampleSize = data[8] as Int
                // Rotation stays 0 unless EXIF reading is requested, and any exception while
                // parsing EXIF is swallowed, so compression still goes ahead with the unrotated
                // width and height.
                var rotation = 0
                if (needsRotation) {
                    try {
                        val metadata = ExifReader(ByteArrayInputStream(data[0] as ByteArray))
                        rotation = metadata.rotationDegrees()
                    } catch (ignore: Exception) {
                    }
                }
                // a quarter turn swaps width and height
                val dw = if (rotation == 270 || rotation == 90) height else width
                // For example, with width 1000, height 500 and EXIF rotation 90, dw becomes 500
                // and dh becomes 1000; rotations of 0 or 180 keep the order.
                val dh = if (rotation == 270 || rotation == 90) width else height
                // The format integer is a key into the handler table; an unknown key produces an
                // error reply and ends this branch without calling success.
                val encoder = FormatRegistry.handlers[formatValue]
                if (encoder == null) {
                    Logger.log("No support format.")
                    CompressReplies.error(dispatcher, "unsupported_format", "No handler for format=$formatValue")
                    return@run
                }
                // The caller's rotation and the EXIF rotation are added without wrapping, so 90
                // plus 90 gives 180, and 270 plus 180 passes 450 to the encoder.
                val targetRotation = rotate + rotation
                val os = ByteArrayOutputStream()
                try {
                    encoder.compress(appCtx, data[0] as ByteArray, os, dw, dh, quality, targetRotation, keepExif, inSampleSize)
                    // Success is sent only after the encoder has written everything, carrying a
                    // copy of the whole output buffer.
                    dispatcher.success(os.toByteArray())
                } catch (e: Exception) {
                    // The stack trace is printed only in debug builds, but the error reply is sent
                    // either way, using the exception message or a fixed fallback when it has
                    // none.
                    if (DebugConfig.enabled) e.printStackTrace()
                    CompressReplies.error(dispatcher, "unknown", e.message ?: "compress failed")
                } finally {
                    // The stream is closed in finally, so this happens after either the success
                    // reply or the error reply.
                    os.close()
                }
            }

            // A null result is skipped through the safe call, so no reply is sent and nothing
            // throws.
            4 -> (first as MethodResult?)?.success(second)
            5 -> {
                val first = first as DeferredProvider
                val second = second as Provider<*>
                // A delegate can be provided only once: the EMPTY check runs before taking the
                // lock, and any later call finds a real delegate and throws.
                if (first.delegate === DeferredProvider.EMPTY) {
                    val pendingHandler: PendingHandler?
                    synchronized(first) {
                        pendingHandler = first.handler
                        first.handler = null
                        first.delegate = second
                    }
                    // The pending handler gets the new provider; this throws if none was pending.
                    pendingHandler!!.handle(second)
                } else {
                    throw IllegalStateException("provide() can be called only once.")
                }
            }

            6 -> run {
                val producer = first as ProviderSet
                val provider = second as Provider<*>
                synchronized(producer) {
                    // A null values list means the set is not yet resolved, so the provider is
                    // queued in pending; otherwise get is called at once and its value is added,
                    // with both paths running under the set's lock.
                    if (producer.values == null) {
                        producer.pending.add(provider)
                    } else {
                        producer.values.add(provider.get())
                    }
                }
            }

            7 -> run {
                val apply = first as ThreadConfig
                val command = second as Runnable

                // Priority and thread policy are applied to whichever thread runs this task, and
                // they remain on that thread after the command returns; a null policy leaves the
                // current policy unchanged.
                android.os.Process.setThreadPriority(apply.priority)
                val threadPolicy: StrictMode.ThreadPolicy? = apply.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }

                command.run()
            }

            8 -> {
                val callable = first as Callable<*>
                val worker = second as Worker
                val future = worker.future
                // The callable's return value or thrown Exception completes the worker's future;
                // Errors are not caught and propagate to the caller of run.
                try {
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }

            9 -> (second as StateObservable).post(first as StateValue)
            10 -> {
                val state = first as CameraShutdownState
                val completer = second as Completer
                val cameraControlInternal = state.pipeline
                // Because getAndSet flips the flag, the zoom, presence and device teardown runs on
                // the first call only; repeated calls skip to the executor and thread step and
                // still complete the completer.
                if (!cameraControlInternal.shutdown.getAndSet(true)) {
                    val zoomControl = cameraControlInternal.zoomControl
                    // The zoom control is marked inactive before its state is cleared under its
                    // lock, and the current value, count and pending queue are all reset together.
                    zoomControl.active = false
                    synchronized(zoomControl.lock) {
                        zoomControl.current = null
                        zoomControl.count = 0
                        zoomControl.pending.clear()
                    }

                    val presenceSource = cameraControlInternal.presenceSource
                    Log.i("PipePresenceSrc", "Stopping camera ID flow collection.")
                    // The compare-and-set means the collection job is cancelled and cleared only
                    // when collection was running, and at most once.
                    if (presenceSource.collecting.compareAndSet(true, false)) {
                        presenceSource.collectJob?.cancel(null)
                        presenceSource.collectJob = null
                    }

                    // The device manager is closed only if it has already been created, so
                    // shutdown never creates it just to close it; the check throws
                    // IllegalStateException if it was already closed.
                    if (cameraControlInternal.lazyState.isInitialized()) {
                        val deviceManager = cameraControlInternal.lazyState.value
                        synchronized(deviceManager.lock) {
                            check(!deviceManager.closed)
                            (deviceManager.owner.handle.get() as DeviceHandle).close()
                            deviceManager.closed = true
                        }
                    }
                }
                // The executor is shut down and the thread is quit only when a handler thread
                // exists; a guarded executor's delegate is shut down under its lock and skipped if
                // it is already shut down.
                if (state.handlerThread != null) {
                    val ex = state.executor
                    if (ex is GuardedExecutor) {
                        synchronized(ex.lock) {
                            if (!ex.delegate.isShutdown) {
                                ex.delegate.shutdown()
                            }
                        }
                    }
                    state.handlerThread.quit()
                }
                // The completer is set last, after teardown, so waiters are released only once
                // that has finished; if any step above throws, it is never set.
                completer.set(null)
            }

            11 -> (first as Releasable).let { b ->
                val c = second as Releasable?
                b.release()
                // First is always released before second, and a null second is skipped.
                c?.release()
            }
            12 -> (second as StateObservable).post(first as CameraCounter)
            13 -> (first as StatusListener).onStatus(second as CameraStatus)
            14 -> run {
                // scheduleNext runs in finally, so the serial queue moves on even when the command
                // throws; the exception still propagates out of run.
                val executor = first as SerialExecutor
                val command = second as Runnable
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            15 -> {
                val registry = first as AppRegistry
                val source = second as TaskCompletionSource<Any?>
                try {
                    // The registry is reset before the shared cache is cleared, and the task
                    // source receives either a null result or the first exception thrown.
                    registry.reset()
                    AppRegistry.cache.clear()
                    source.setResult(null)
                } catch (ex: Exception) {
                    source.setException(ex)
                }
            }

            // An IllegalStateException from the delete is treated as success and completes the
            // source with the same empty value; any other exception fails the task.
            16 -> (first as String).let { eventName ->
                val source = second as TaskCompletionSource<Any?>
                val sink = Empty.INSTANCE
                try {
                    AppInstance.named(eventName).delete() // delete the named app instance
                    source.setResult(sink)
                } catch (ignore: IllegalStateException) {
                    source.setResult(sink)
                } catch (ex: Exception) {
                    source.setException(ex)
                }
            }

            // The reply goes to the wrapped delegate, not to the outer request.
            17 -> ((first as CompressRequest).delegate as MethodResult).success(second)

            18 -> {
                val request = first as TileRequest
                val coordinate = second as TileCoordinate
                val owner = request.owner
                val callbackApi = owner.callbackApi
                // The request is wrapped twice, so the channel reply passes through the outer
                // adapter, then the inner one, and finally reaches the request.
                val nullResult = ReplyAdapter(request, 8)
                val nullableArgAndErrorHandledReply = ReplyAdapter(nullResult, 7)
                // The suffix is appended with a dot only when it is non-empty: a suffix of "2"
                // gives a name ending in "getTileOverlayTile.2", and an empty suffix leaves no
                // trailing dot.
                val channelNameWithStringBasedInstance =
                    "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi." + "getTileOverlayTile" + (if (callbackApi.channelSuffix.isEmpty()) "" else "." + callbackApi.channelSuffix)
                // The message is a list of the overlay id, the tile coordinate and the zoom, in
                // that order, sent on the channel built from the name above.
                MessageChannel(
                    callbackApi.messenger,
                    channelNameWithStringBasedInstance,
                    MapsCallbackApi.codec,
                    null,
                    4
                ).send(
                    listOf(owner.overlayId, coordinate, request.zoom),
                    ChannelReply(16, nullableArgAndErrorHandledReply, channelNameWithStringBasedInstance)
                )
            }

            19 -> run {
                val holder = first as CameraStoreHolder
                val ids = second as Set<CameraIdentifier>
                val cameraStore = holder.store
                // This must run on the main thread, and store entries change only while the store
                // lock is held.
                Diagnostics.assertMainThread()
                synchronized(cameraStore.lock) {
                    // For each given identifier, every key with the same internal id is removed;
                    // the matching keys are first collected into a list so the map is not changed
                    // while its key view is being filtered.
                    ids.forEach { identifier ->
                        val removeIds = cameraStore.entries.keys
                            .filter { (it as CameraIdentifier).internalId == identifier.internalId }
                        removeIds.forEach { cameraStore.entries.remove(it) }
                    }
                }
            }

            20 -> (first as CameraUseCase).info().state().i(second as androidx.lifecycle.g0_2)
            // Adds the callback to the list returned by captureCallbacks on the control.
            21 -> (first as CameraControlImpl).let { control -> control.captureCallbacks().add(second as CaptureCallback) }
            22 -> {
                val registry = first as UseCaseRegistry
                val useCase = second as CameraUseCase
                synchronized(registry.lock) {
                    // When the last releasing camera is removed, the release completer is
                    // completed and then cleared together with the deinit future, so the next
                    // release starts fresh.
                    registry.releasingCameras.remove(useCase)
                    if (registry.releasingCameras.isEmpty()) {
                        registry.releaseCompleter.set(null)
                        registry.releaseCompleter = null
                        registry.deinitFuture = null
                    }
                }
            }

            23 -> {
                val surface = first as DeferrableSurface
                val stackTrace = second as String
                try {
                    // This blocks the running thread until the surface's termination future
                    // finishes, and only then decrements the active-surface count and logs the new
                    // counts.
                    surface.terminationFuture.get()
                    surface.logCounts(DeferrableSurface.activeCount.decrementAndGet(), DeferrableSurface.totalCount.get(), "Surface terminated")
                } catch (ex: Exception) {
                    Diagnostics.warn(
                        "DeferrableSurface",
                        "Unexpected surface termination for $surface" + "\nStack Trace:\n" + stackTrace
                    )
                    // After the warning, the closed flag and use count are read under the
                    // surface's lock and included in an IllegalArgumentException that wraps the
                    // original cause.
                    synchronized(surface.lock) {
                        val msg = String.format(
                            "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                            surface, surface.closed, surface.useCount
                        )
                        throw IllegalArgumentException(msg, ex)
                    }
                }
            }

            24 -> (first as ScannerHost).let { host ->
                val results = second as List<*>
                // A pending result gets one barcode reply and is then cleared, so later results
                // are not sent to the same reply; with no pending result nothing is sent, but the
                // field is still cleared.
                host.pendingResult?.success(mapOf(
                    Entry("name", "barcode"),
                    Entry("data", results),
                ))
                host.pendingResult = null
            }

            25 -> (first as ScannerHost).let { host ->
                host.pendingResult?.error(
                    null, "MOBILE_SCANNER_BARCODE_ERROR", second as String?
                )
                host.pendingResult = null
            }

            26 -> (second as StartResult).let { d ->
                (first as MethodResult).success(
                    mapOf(
                        Entry("textureId", d.textureId),
                        Entry(
                            "size", mapOf(
                                Entry("width", d.width),
                                Entry("height", d.height),
                            )
                        ),
                        Entry("naturalDeviceOrientation", d.naturalDeviceOrientation),
                        Entry("handlesCropAndRotation", d.handlesCropAndRotation),
                        Entry("sensorOrientation", d.sensorOrientation),
                        Entry("currentTorchState", d.currentTorchState),
                        Entry("numberOfCameras", d.numberOfCameras),
                        Entry("cameraDirection", d.cameraDirection),
                    )
                )
            }

            27 -> (second as MethodResult).let { result ->
                when (first as Exception) {
                    is AlreadyStartedException -> {
                        result.error(
                            null, "MOBILE_SCANNER_ALREADY_STARTED_ERROR",
                            "The scanner was already started.",
                        )
                    }

                    is CameraOpenException -> {
                        result.error(
                            null, "MOBILE_SCANNER_CAMERA_ERROR",
                            "An error occurred when opening the camera."
                        )
                    }

                    is NoCameraException -> {
                        result.error(
                            null, "MOBILE_SCANNER_NO_CAMERA_ERROR",
                            "No cameras available."
                        )
                    }

                    else -> {
                        result.error(
                            null, "MOBILE_SCANNER_GENERIC_ERROR",
                            "An unknown error occurred."
                        )
                    }
                }
            }

            28 -> run {
                val runnable = first as LatchedTask
                val latch = second as CountDownLatch
                try {
                    runnable.run()
                } finally {
                    // The latch is counted down in finally, so threads waiting on it are released
                    // even when the task throws.
                    latch.countDown()
                }
            }

            else -> (first as ValueConsumer).accept(second as CameraUpdate)
        }
    }
}
