/*
 * Serves many unrelated callback interfaces through one class, where the integer kind decides what
 * the untyped target holds and which overrides apply. The roles are image-reader wrapping, heatmap
 * option setting, byte reading from an input stream, permission replies, menu clicks, pager
 * navigation, future completion and camera-list updates. Each override casts target to the type it
 * expects, so a method only works on an instance built with a matching target, and a mismatch
 * throws ClassCastException. Companion helpers wrap frames with new capture metadata, report which
 * use cases a feature needs, and bind a factory at most once.
 */
package app.camera.compat

import android.app.Activity
import android.net.Uri
import android.util.Log
import android.util.Size
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk
import androidx.lifecycle.f0_2
import androidx.viewpager2.widget.ViewPager2

import bridge.CaptureImageInfo
import bridge.StreamSource
import bridge.UnsupportedConfigurationException

import callbacks.ArgumentCallback

import camera.CallbackRelay
import camera.CameraIdentifier
import camera.CameraUseCase
import camera.FrameImage
import camera.ImageAnalysisUseCase
import camera.ImageCaptureUseCase
import camera.PreviewUseCase
import camera.SettableFrameImage

import cameracore.CameraIdsListener
import cameracore.CameraInfoSource
import cameracore.CameraPresenceMonitor
import cameracore.CaptureTags
import cameracore.DataObserver
import cameracore.ImageAvailableListener
import cameracore.ImageReaderHandle

import camerautil.CameraUtils

import captureresults.SimpleCaptureResult

import chain.FutureChain
import chain.FutureChainResolver

import com.google.common.base.Preconditions

import com.bumptech.glide.d_2

import common.FeatureSessionConfig
import common.PagerNavigator

import bytes.ByteReader
import bytes.EndOfStreamException

import deferred.DeferredFactory

import dagger.internal.DoubleCheck
import dagger.internal.Factory

import features.GroupableFeature

import featuretypes.FeatureType
import featuretypes.StabilizationFeature

import futures.ResultCallback
import concurrent.FutureCompleter as ResultCompleter

import heatmap.HeatmapBuilder
import heatmap.HeatmapGradients

import heatmapsink.HeatmapOptionsSink

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executor

import kotlin.coroutines.coroutineContext

import javax.inject.Provider

import logging.Logger

import menus.MenuCallback
import menu.MenuModel

import ops.ForwardingCollector
import ops.InvocationArgs
import ops.InvocationTarget

import pages.PageClickHandler

import app.scanner.ErrorCallback as PermissionCallback

import quirks.DeviceQuirks

import readers.WrappedImageReader

import aa.MethodResult as PermissionReply

import shading.ColorGradient

import sharing.SharedPaths

import stabilization.StabilizationMode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import streamsupport.CheckedCollector

import kotlin.jvm.internal.Intrinsics

import textviews.TextViewHelper

import toolbar.ToolbarMenuClickHandler

import toolbarwidget.MenuItemClickListener

import usecases.FeatureGroup
import usecases.UseCaseKind

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class DelegateHolder :
    PermissionCallback,
    MenuCallback,
    MenuItemClickListener,
    DataObserver,
    Flow<Any?>,
    Factory<Any?>,
    ImageReaderHandle,
    InvocationTarget,
    ByteReader,
    HeatmapOptionsSink,
    PageClickHandler,
    ResultCallback,
    FutureChainResolver {
  /**
   * Picks this instance's role. The secondary constructors fix it at 23 or 25, and collect
   * branches on it.
   */
  @JvmField val kind: Int

  /**
   * Holds untyped state that every override casts to its own expected type. It is mutable so
   * bindOnce can set it after construction.
   */
  @JvmField var target: Any? = null

  companion object {
    /**
     * Returns null for a null image. Otherwise the image is wrapped with its own width and height
     * and a capture info built from an empty tag set and the image's timestamp.
     */
    @JvmStatic
    fun wrapImage(image: FrameImage?): SettableFrameImage? {
      if (image == null) {
        return null
      }

      return SettableFrameImage(
        image,
        Size(image.getWidth(), image.getHeight()),
        CaptureImageInfo(
          SimpleCaptureResult(
            null,
            CaptureTags.EMPTY,
            image.getImageInfo().getTimestamp(),
          ),
        ),
      )
    }

    // Names the use cases a feature needs when none of them is bound.
    @JvmStatic
    fun buildFeatureConflict(
      feature: GroupableFeature,
      useCases: List<CameraUseCase>,
    ): FeatureConflict? {
      // With an empty use-case list all four flags are false, so every recognised feature type
      // below yields a conflict.
      val hasImageCapture = useCases.any { useCase -> useCase is ImageCaptureUseCase }
      val hasHighDynamicRangeSupported =
        useCases.any { useCase -> useCase is PreviewUseCase || CameraUtils.isVideoCapture(useCase) }
      // This flag is true when a preview, image analysis or video capture is bound. Both the
      // frame-rate range and the PREVIEW stabilization mode rely on it.
      val hasPreviewAnalysisOrVideo =
        useCases.any { useCase ->
          useCase is PreviewUseCase || useCase is ImageAnalysisUseCase || CameraUtils.isVideoCapture(useCase)
        }
      val hasVideoCapture =
        useCases.any { useCase -> CameraUtils.isVideoCapture(useCase) }

      // Null means the feature is satisfied; otherwise the string names the acceptable use cases.
      // Example: a DYNAMIC_RANGE feature with only an image capture bound gives the PREVIEW name,
      // then " or ", then the VIDEO_CAPTURE name.
      val messagePrefix =
        when (feature.getFeatureType()) {
          FeatureType.IMAGE_FORMAT -> {
            if (hasImageCapture) {
              null
            } else {
              UseCaseKind.IMAGE_CAPTURE.toString()
            }
          }
          FeatureType.DYNAMIC_RANGE -> {
            if (hasHighDynamicRangeSupported) {
              null
            } else {
              UseCaseKind.PREVIEW.toString() + " or " + UseCaseKind.VIDEO_CAPTURE
            }
          }
          FeatureType.FPS_RANGE -> {
            if (hasPreviewAnalysisOrVideo) {
              null
            } else {
              UseCaseKind.PREVIEW.toString() + " or " + UseCaseKind.VIDEO_CAPTURE + " or " +
                UseCaseKind.IMAGE_ANALYSIS
            }
          }
          FeatureType.VIDEO_STABILIZATION -> {
            // Only the PREVIEW and ON modes need a particular use case; other modes never
            // conflict. The cast assumes every VIDEO_STABILIZATION feature is a
            // StabilizationFeature.
            when ((feature as StabilizationFeature).mode) {
              StabilizationMode.PREVIEW -> {
                if (hasPreviewAnalysisOrVideo) {
                  null
                } else {
                  UseCaseKind.PREVIEW.toString() + " or " + UseCaseKind.VIDEO_CAPTURE + " or " +
                    UseCaseKind.IMAGE_ANALYSIS
                }
              }
              StabilizationMode.ON -> {
                if (hasVideoCapture) {
                  null
                } else {
                  UseCaseKind.VIDEO_CAPTURE.toString()
                }
              }
              else -> {
                null
              }
            }
          }
          FeatureType.RECORDING_QUALITY -> {
            if (hasVideoCapture) {
              null
            } else {
              UseCaseKind.VIDEO_CAPTURE.toString()
            }
          }
          else -> {
            // Any other feature type is a branch that must not be reached.
            throw NoWhenBranchMatchedException()
          }
        }

      if (messagePrefix == null) {
        return null
      }

      return FeatureConflict(messagePrefix, feature)
    }

    /**
     * Throws IllegalStateException when the holder already has a non-null target, so a factory can
     * be bound only once per holder.
     */
    @JvmStatic
    fun bindOnce(
      holder: DelegateHolder,
      value: Factory<*>,
    ) {
      if (holder.target as Factory<*>? != null) {
        throw IllegalStateException()
      }
      holder.target = value
    }
  }

  /**
   * Kinds 9, 19, 26, 27 and 29 get a fixed starting target. Every other kind gets a heatmap
   * builder preset to radius 20, the default gradient and opacity 0.7, which lie inside the ranges
   * setRadius and setOpacity check.
   */
  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      9 -> {
        target = f0_2()
        HashMap<Any?, Any?>()
      }
      19 -> target = DoubleCheck.provider(DeferredFactory(this))
      26 -> target = DeviceQuirks.all().get(SmallDisplaySizeQuirk::class.java)
      27 -> target = DeviceQuirks.all().get(ExtraCroppingQuirk::class.java)
      29 -> target = ArrayList<Any?>()
      else -> {
        val builder = HeatmapBuilder()
        builder.radius = 20
        builder.gradient = HeatmapGradients.DEFAULT
        builder.opacity = 0.7
        target = builder
      }
    }
  }

  /**
   * Stores the target as given. The caller must pair it with a kind whose methods expect that
   * type.
   */
  constructor(target: Any?, kind: Int) {
    this.kind = kind
    this.target = target
  }

  /**
   * Leaves target null and ignores the flag, so a target must be bound later, for example through
   * bindOnce, before get can succeed.
   */
  constructor(kind: Int, flag: Boolean) {
    this.kind = kind
  }

  constructor(view: TextView) {
    this.kind = 23
    this.target = TextViewHelper(view)
  }

  /**
   * The stored block is what collect runs for every kind other than 5.
   */
  constructor(block: suspend (CheckedCollector) -> Unit) {
    this.kind = 25
    this.target = block
  }

  /**
   * Maps a permission outcome to a reply. A null message means granted and answers true, and the
   * denied code answers false. The pending code becomes an error that keeps the same code, and any
   * other message becomes a generic error.
   */
  override fun onError2(message: String?) {
    val direct = this.target as PermissionReply

    when (message) {
      null -> direct.success(true)
      "MOBILE_SCANNER_CAMERA_PERMISSION_DENIED" -> direct.success(false)
      "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING" -> {
        direct.error(
          null,
          "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
          "Another request is ongoing and multiple requests cannot be handled at once.",
        )
      }
      else -> direct.error(null, "MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.")
    }
  }

  override fun setConfig(gradient: ColorGradient) {
    (this.target as HeatmapBuilder).gradient = gradient
  }

  /**
   * Passes the reader's result through wrapImage, so a null image stays null.
   */
  override fun acquireLatestImage(): FrameImage? {
    val imageProxy = (this.target as WrappedImageReader).acquireLatestImage()
    return wrapImage(imageProxy)
  }

  override fun getImageFormat(): Int = (this.target as WrappedImageReader).getImageFormat()

  override fun invokeWith(args: InvocationArgs): Any? = (this.target as ArgumentCallback).invoke(args)

  override fun close() {
    (this.target as WrappedImageReader).close()
  }

  // Kind 5 forwards to a wrapped stream; any other kind runs its block on a checked collector.
  override suspend fun collect(collector: FlowCollector<Any?>) {
    when (kind) {
      5 -> (this.target as StreamSource).collect(ForwardingCollector(collector, 0))
      else -> {
        // The checked collector is given the coroutine context of this suspending call.
        val safeCollector = CheckedCollector(collector, coroutineContext)
        try {
          (this.target as suspend (CheckedCollector) -> Unit).invoke(safeCollector)
        } finally {
          // Runs in finally so the collector is released even when the block throws or is
          // cancelled.
          safeCollector.releaseIntercepted()
        }
      }
    }
  }

  /**
   * Reads the current item from the clicked view but acts on the navigator's own pager. At item 0
   * the computed index is -1.
   */
  override fun selectPreviousPage(view: View?) {
    val page = view as ViewPager2
    val navigator = this.target as PagerNavigator
    val previousItem = page.getCurrentItem() - 1
    val pager = navigator.pager as ViewPager2

    if (pager.C0) {
      pager.d(previousItem, true)
    }
  }

  override fun clearOnImageAvailableListener() {
    (this.target as WrappedImageReader).clearOnImageAvailableListener()
  }

  @Throws(EndOfStreamException::class)
  override fun readUnsignedShort(): Int {
    val one = this.readUnsignedByte().toInt()
    val two = this.readUnsignedByte().toInt()

    return (one shl 8) or two
  }

  /**
   * The value is stored first; anything outside 0.0 to 1.0 is then reported to the requirement
   * failure handler.
   */
  override fun setOpacity(alpha: Double) {
    (this.target as HeatmapBuilder).opacity = alpha
    if (alpha !in 0.0..1.0) {
      throw IllegalArgumentException("Opacity must be in range [0, 1]")
    }
  }

  /**
   * Delegates to the bound factory, and throws IllegalStateException when nothing has been bound.
   */
  override fun get(): Any? {
    val provider: Provider<*>? = this.target as Factory<*>?
    if (provider == null) {
      throw IllegalStateException()
    }
    return provider.get()
  }

  override fun getHeight(): Int {
    return (this.target as WrappedImageReader).getHeight()
  }

  override fun getSurface(): Surface {
    return (this.target as WrappedImageReader).getSurface()
  }

  override fun getWidth(): Int {
    return (this.target as WrappedImageReader).getWidth()
  }

  /**
   * Attaches the completer to the chain once; a second attach fails the check. The return value is
   * only a text label built from the chain.
   */
  override fun chainFuture(resultFuture: ResultCompleter?): Any? {
    val completer = this.target as FutureChain

    Preconditions.checkState(
      completer.resultCompleter == null,
      "The result can only set once!",
    )
    completer.resultCompleter = resultFuture
    return "FutureChain[$completer]"
  }

  /**
   * Registers a relay built from code 18, this holder and the listener, rather than the listener
   * itself.
   */
  override fun addListener(
    listener: ImageAvailableListener,
    executor: Executor,
  ) {
    (this.target as WrappedImageReader).addListener(
      CallbackRelay(18, this, listener),
      executor,
    )
  }

  /**
   * Radii from 10 through 50 inclusive pass. The default 20 passes, while 60 is stored and then
   * reported to the failure handler.
   */
  override fun setRadius(radius: Int) {
    (this.target as HeatmapBuilder).radius = radius
    if (radius !in 10..50) {
      throw IllegalArgumentException("Radius not within bounds.")
    }
  }

  /**
   * Does nothing when the view's listener field is null.
   */
  override fun onMenuModeChange(menu: MenuModel?) {
    val view = this.target as ActionMenuView
    val listener = view.G0
    listener?.dispatchMenuOpen(menu)
  }

  /**
   * Returns false when the view has no click listener. Otherwise that listener must be a
   * DelegateHolder wrapping a Toolbar. The window callback sees the item, with feature id 0, only
   * when the toolbar's first check returns false and a click handler is set, because ||
   * short-circuits.
   */
  override fun onMenuItemClick(
    menu: MenuModel?,
    item: MenuItem?,
  ): Boolean {
    val view = this.target as ActionMenuView
    val listener = view.L0

    if (listener == null) {
      return false
    }

    listener as DelegateHolder

    val toolbar = listener.target as Toolbar
    val clickHandler = toolbar.T0
    val consumed =
      toolbar.R0.a(item) ||
        if (clickHandler != null) {
          (clickHandler as ToolbarMenuClickHandler).actionBar.windowCallback.onMenuItemSelected(0, item)
        } else {
          false
        }

    return consumed
  }

  /**
   * Applies a new list only while the monitor is started and its factory, registry and validator
   * are all set. Otherwise the update is dropped without logging.
   */
  override fun updateCameraList(it: Any?) {
    val availableCameras = it as List<CameraIdentifier>?
    val direct = this.target as CameraPresenceMonitor
    if (!direct.started.get()) {
      return
    }

    val cameraFactory = direct.cameraFactory ?: return
    val cameraRegistry = direct.cameraRegistry ?: return
    val cameraValidator = direct.cameraValidator ?: return
    val cameraIds = availableCameras?.map { camera -> camera.getCameraId() } ?: emptyList()

    // A dry run that aborts before changing anything if the validator rejects removing the cameras
    // the prediction leaves out. Any exception in this step is only logged, and the update goes on
    // in full.
    try {
      val currentIds = direct.currentCameras
      val predictedPresentIds =
        (if (cameraFactory.shutDown.get()) {
          emptyList()
        } else {
          cameraFactory.predictAvailableIds(cameraIds).toList()
        }).map { cameraId -> d_2.g(cameraId, null, null) }
      // Holds the current cameras absent from the prediction. For current {A,B} and prediction {A}
      // it is {B}.
      val predictedRemoved = currentIds.toSet() - predictedPresentIds.toSet()

      if (predictedRemoved.isNotEmpty()) {
        val mayRemovePublishedCamera =
          cameraValidator.hasCameraSetChanged(
            cameraRegistry.getCameras(),
            predictedRemoved,
          )
        if (mayRemovePublishedCamera) {
          Logger.warn(
            "CameraPresencePrvdr",
            "Camera removal update invalid. Aborting.",
          )
          return
        }
      }
    } catch (e: Exception) {
      Logger.warnWithCause(
        "CameraPresencePrvdr",
        "Failed to interrogate camera factory. Falling back to full update.",
        e,
      )
    }

    // A failed factory update ends the call without touching the registry, the listeners or the
    // current list.
    try {
      cameraFactory.onCameraIdsUpdated(cameraIds)
    } catch (e: Exception) {
      Logger.warnWithCause(
        "CameraPresencePrvdr",
        "CameraFactory failed to update. The camera list may be stale until the next update.",
        e,
      )
      return
    }

    // Rebuilds identifiers from the ids the factory now reports. An unchanged list ends the call
    // without notifying anyone.
    val availableIds = cameraFactory.getAvailableCameraIds().map { cameraId -> d_2.g(cameraId, null, null) }
    if (availableIds == direct.currentCameras) {
      return
    }

    val previousIds = direct.currentCameras.toList()
    if (availableIds == previousIds) {
      return
    }

    // A real change supersedes any scheduled retry, so the retry is cancelled without interrupting
    // and cleared under the lock.
    synchronized(direct.lock) {
      if (direct.retryFuture != null) {
        Logger.debug(
          "CameraPresencePrvdr",
          "Camera list updated. Cancelling any pending retries.",
        )
        direct.retryFuture!!.cancel(false)
        direct.retryFuture = null
      }
    }

    // Set differences give added and removed cameras. Old {A,B} and new {B,C} give added {C} and
    // removed {A}.
    val oldIdsSet = previousIds.toSet()
    val newIdsSet = availableIds.toSet()
    val presentIds = newIdsSet - oldIdsSet
    val absentIds = oldIdsSet - newIdsSet
    // Records, in order, each repository or listener already given the new list, so a failure
    // rolls back exactly those.
    val updatedRepositories = ArrayList<Any>()
    val updatedCameras = availableIds.map { camera -> camera.getCameraId() }

    // Order matters. Removals are announced first, then the registry and listeners get the new
    // ids. After that the current list is replaced and additions are announced, and the combined
    // change is notified last.
    try {
      for (removedCamera in absentIds) {
        direct.onCameraRemoved(removedCamera.getCameraId())
      }

      direct.cameraRegistry?.let { repository ->
        Logger.debug("CameraPresencePrvdr", "Updating CameraRepository...")

        repository.onCameraIdsUpdated(updatedCameras)
        updatedRepositories.add(repository)

        Logger.debug("CameraPresencePrvdr", "CameraRepository updated successfully.")
      }

      if (direct.listeners.isNotEmpty()) {
        Logger.debug(
          "CameraPresencePrvdr",
          "Updating ${direct.listeners.size} dependent listeners...",
        )

        direct.listeners.forEach { listener ->
          listener.onCameraIdsUpdated(updatedCameras)
          updatedRepositories.add(listener)
        }
      }

      direct.currentCameras = availableIds
      for (addedCamera in presentIds) {
        direct.onCameraAdded(addedCamera.getCameraId())
      }

      direct.notifyCameraChanges(presentIds, absentIds)
    } catch (e: Exception) {
      Logger.error(
        "CameraPresencePrvdr",
        "A core module failed to update. Rolling back changes.",
        e,
      )

      // The current list goes back to the previous one, so the next update sees the change again.
      direct.currentCameras = previousIds
      val originalSnapshot = previousIds.map { id -> id.getCameraId() }
      // Rolls back newest first, handing each updated listener the previous id list. A listener
      // that fails is logged, and the rest still run.
      for (updated in updatedRepositories.asReversed()) {
        val repository = updated as CameraIdsListener
        try {
          repository.onCameraIdsUpdated(originalSnapshot)
        } catch (rollbackException: Exception) {
          Logger.error(
            "CameraPresencePrvdr",
            "Failed to rollback listener: $repository",
            rollbackException,
          )
        }
      }

      // Reverses the earlier announcements: removed cameras are announced as added, and added ones
      // as removed.
      for (addedCamera in absentIds) {
        direct.onCameraAdded(addedCamera.getCameraId())
      }

      for (removedCamera in presentIds) {
        direct.onCameraRemoved(removedCamera.getCameraId())
      }
    }
  }

  /**
   * Ignored when not started. Otherwise the error is logged and a refresh is requested if a
   * trigger exists.
   */
  override fun onError(error: Throwable) {
    val monitor = this.target as CameraPresenceMonitor
    if (!monitor.started.get()) {
      return
    }

    Logger.error(
      "CameraPresencePrvdr",
      "Error from source camera presence observable. Triggering refresh.",
      error,
    )
    monitor.refreshTrigger?.refresh()
  }

  override fun onFailure(throwable: Throwable?) {
    (this.target as ResultCompleter).setException(throwable)
  }

  /**
   * If setting the value throws, the same completer is failed with that throwable, so the
   * exception does not leave the callback.
   */
  override fun onSuccess(v: Any?) {
    val completer = this.target as ResultCompleter

    try {
      completer.set(v)
    } catch (t: Throwable) {
      completer.setException(t)
    }
  }

  /**
   * Loops because one read may return fewer bytes than asked. The offset argument serves as the
   * byte count, filled from index 0. Asking for 8 with 5 bytes left returns 5; only a stream
   * already at its end throws. An argument of 0 returns 0.
   */
  @Throws(EndOfStreamException::class)
  override fun readFully(
    buffer: ByteArray?,
    offset: Int,
  ): Int {
    var totalBytesRead = 0
    var currentByteCount = 0
    while (totalBytesRead < offset) {
      currentByteCount =
        (this.target as InputStream).read(buffer, totalBytesRead, offset - totalBytesRead)
      if (currentByteCount == -1) {
        break
      }
      totalBytesRead += currentByteCount
    }
    if (totalBytesRead == 0 && currentByteCount == -1) {
      throw EndOfStreamException()
    }
    return totalBytesRead
  }

  @Throws(EndOfStreamException::class)
  override fun readUnsignedByte(): Short {
    val value = (this.target as InputStream).read()
    if (value == -1) {
      throw EndOfStreamException()
    }

    return value.toShort()
  }

  /**
   * An empty list is still stored, then reported to the failure handler.
   */
  override fun setPoints(points: ArrayList<*>) {
    val holder = this.target as HeatmapBuilder
    holder.points = points
    if (points.isEmpty()) {
      throw IllegalArgumentException("No input points.")
    }
  }

  override fun getMaxImages(): Int =
    (this.target as WrappedImageReader).getMaxImages()

  /**
   * Non-positive counts skip nothing. InputStream.skip may make no progress, so a one-byte read
   * tells end of stream from a stall. The result is the number of bytes actually passed, for
   * example 10 requested with 7 left gives 7.
   */
  override fun skip(n: Long): Long {
    val stream = this.target as InputStream
    if (n <= 0) {
      return 0
    }
    var remaining = n
    while (remaining > 0) {
      val skipped = stream.skip(remaining)
      if (skipped <= 0) {
        if (stream.read() == -1) {
          break
        } else {
          remaining--
        }
      } else {
        remaining -= skipped
      }
    }
    return n - remaining
  }

  override fun setEdgeSize(edgeSize: Double) {
    (this.target as HeatmapBuilder).maxIntensity = edgeSize
  }

  override fun acquireNextImage(): FrameImage? {
    val imageProxy = (this.target as WrappedImageReader).acquireNextImage()
    return wrapImage(imageProxy)
  }

  /**
   * Tries subsets of the priority list, preferring earlier entries. Each level first recurses with
   * the current feature added and drops it only if no supported group results. For [P1, P2] the
   * order tried is {P1,P2}, {P1}, {P2}, then none, each merged with the session's features. Up to
   * 2^n final checks can run for n priorities.
   */
  fun resolveFeatureGroupByPriority(
    cameraSpec: FeatureSessionConfig,
    priorityList: ArrayList<GroupableFeature>,
    index: Int,
    selectedFeatures: List<GroupableFeature>,
  ): FeatureGroupResult {
    if (index >= priorityList.size) {
      // Adding to a set collapses equal features, so a feature both required and prioritised
      // counts once before the type check.
      val mergedFeatures = (cameraSpec.features as Set<GroupableFeature>) + selectedFeatures
      Logger.debug(
        "DefaultFeatureGroupResolver",
        "getFeatureListResolvedByPriority: features = $mergedFeatures, " +
          "useCases = ${cameraSpec.useCases}",
      )

      // Two features of the same type cannot be combined.
      val featureTypes = mergedFeatures.map { feature -> feature.getFeatureType() }
      for (type in featureTypes.toMutableSet().toList()) {
        val matchingFeatures = mergedFeatures.filter { feature -> feature.getFeatureType() == type }
        if (matchingFeatures.size > 1) {
          return UnsupportedFeatureGroup.INSTANCE
        }
      }

      val target = this.target as CameraInfoSource
      val requirements = FeatureGroup(mergedFeatures)

      // Each feature must pass its own support check before the whole combination is validated.
      for (feature in mergedFeatures) {
        if (!feature.isSupported(cameraSpec, target)) {
          Logger.debug(
            "CameraInfoInternal",
            "$feature is not supported.",
          )
          return UnsupportedFeatureGroup.INSTANCE
        }
      }

      // The validator signals rejection by throwing. Both exception types become an unsupported
      // result, and the trace is logged only when Android debug level 3 is enabled for the tag.
      return try {
        CameraUtils.validateFeatureCombination(target, cameraSpec, requirements)
        SupportedFeatureGroup(FeatureGroup(mergedFeatures))
      } catch (e: IllegalArgumentException) {
        if (Logger.isLoggable(3, "CameraInfoInternal")) {
          Log.d(
            "CameraInfoInternal",
            "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
            e,
          )
        }
        UnsupportedFeatureGroup.INSTANCE
      } catch (e: UnsupportedConfigurationException) {
        if (Logger.isLoggable(3, "CameraInfoInternal")) {
          Log.d(
            "CameraInfoInternal",
            "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
            e,
          )
        }
        UnsupportedFeatureGroup.INSTANCE
      }
    }

    val populated =
      resolveFeatureGroupByPriority(
        cameraSpec,
        priorityList,
        index + 1,
        selectedFeatures + priorityList[index],
      )
    if (populated is SupportedFeatureGroup) {
      return populated
    }

    return resolveFeatureGroupByPriority(cameraSpec, priorityList, index + 1, selectedFeatures)
  }

  /**
   * Builds a content URI from the path strategy chosen by name. An unresolvable path or a file
   * outside every root goes to the error handlers and returns null.
   */
  fun getUriForFile(
    file: File,
    name: String?,
  ): Uri? {
    val strategy = SharedPaths.getPathStrategy(this.target as Activity, name)
    val canonicalPath: String

    try {
      canonicalPath = file.canonicalPath
    } catch (e: IOException) {
      throw IllegalArgumentException("Failed to resolve canonical path for $file")
    }

    // Picks the longest configured root that contains the file.
    var matchedRoot: Map.Entry<String, File>? = null
    for (root in strategy.roots.entries) {
      val path = root.value.path
      // Trailing slashes are stripped and one slash added. So root /data/files matches
      // /data/files/a.txt but not /data/filesX or the root path itself.
      if (SharedPaths.removeTrailingSlash(canonicalPath).startsWith(SharedPaths.removeTrailingSlash(path) + "/") &&
        (matchedRoot == null || path.length > matchedRoot.value.path.length)
      ) {
        matchedRoot = root
      }
    }

    if (matchedRoot != null) {
      val rootPath = matchedRoot.value.path
      // A root ending in a slash already ends at the separator; otherwise one more character is
      // skipped. Root /data/files with file /data/files/img/a.jpg gives img/a.jpg.
      val relativePath =
        if (rootPath.endsWith("/")) {
          canonicalPath.substring(rootPath.length)
        } else {
          canonicalPath.substring(rootPath.length + 1)
        }

      // The root key is fully encoded, but slashes in the relative path are kept. The example
      // becomes key/img/a.jpg under the strategy's authority.
      return Uri.Builder()
        .scheme("content")
        .authority(strategy.authority)
        .encodedPath("${Uri.encode(matchedRoot.key)}/${Uri.encode(relativePath, "/")}")
        .build()
    } else {
      throw IllegalArgumentException(
        Intrinsics.stringPlus(
          "Failed to find configured root that contains ",
          canonicalPath,
        ),
      )
    }
  }
}
