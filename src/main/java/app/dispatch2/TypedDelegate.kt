/*
 * Adapts one untyped delegate object to many unrelated callback, loader and builder interfaces,
 * with an integer kind choosing the role. Each method casts the delegate to the type it needs, so
 * an instance serves only the methods that match its delegate; a mismatch throws
 * ClassCastException. The secondary constructor derives the delegate from the kind, and
 * createLoader and dispatchMenuOpen branch on that kind. addState and recycle change shared state
 * held by the delegate, one through a compare-and-set loop and one under a lock.
 */
package app.dispatch2

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.autofill.AutofillValue

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.i1_2
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.common.util.concurrent.ListenableFuture

import io.flutter.plugin.editing.ListenableEditingState
import io.flutter.plugin.editing.TextInputPlugin
import io.flutter.plugin.editing.i_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.ceil
import kotlin.reflect.KClass

import bundles.ContextBundle
import cameraimpl.ScrollCallback
import contexts.ContextHolder
import com.google.common.base.Preconditions
import coreutil.ValueConsumer
import load.DecodeOptions
import encoding.FileEncoder
import flow.DataStream
import flow.StateCell
import flow.StateCells
import arch.Callback
import futures.AsyncTransform
import futures.FutureHolder
import futures.FutureUtils
import geometry.GeometryTransformer
import app.glide.resource.CompatHelper
import app.glide.resource.ComponentHelper
import holder.ViewPagerHolder
import javax.inject.Provider
import layoutinfo.LayoutConsumer
import loading.AssetFetcherFactory
import loading.CachedLoader
import loading.Loader
import loading.LoaderCache
import loading.LoaderFactory
import loading.LoaderRegistry
import loading.ResourceLoader
import loading.UriFetcherFactory
import loading.UriLoader
import logging.LogHelper
import menu.MenuModel
import menu.MenuModelCallback
import menu.MenuPresenterCallback
import menu.SubMenuModel
import overlay.GroundOverlaySink
import pool.PoolEntry
import bytepool.BufferPool
import concurrent.FutureCompleter
import concurrent.FutureResolver
import shared.InputMode
import shared.KeyedCache
import store.DataState
import store.FinalState
import store.Pending
import store.StateConstants
import store.Store
import store.StoreState
import streams.StreamLoader
import suspension.Resumable
import symbols.Symbols
import transforms.TransformStep
import viewaction.ViewAction
import widgets.OverflowMenu
import widgets.StateSink
import windowlayout.ConsumerHandler
import windowlayout.ListenerSubscription

/**
 * Picks a default delegate per kind: 11 gives the KeyedCache that createLoader's fallback branch
 * casts to, 12 the GroundOverlayOptions the overlay setters mutate, 17 the state cell addState
 * uses, 24 the deque recycle fills, and any other kind a LoaderCache, matching createLoader's kind
 * 4 branch.
 */
private fun createDelegate(kind: Int): Any {
    return when (kind) {
        11 -> KeyedCache(27)
        12 -> GroundOverlayOptions()
        16 -> AtomicInteger(0)
        17 -> StateCells.create(StateConstants.uninitialized)
        24 -> ArrayDeque<Any>(0)
        else -> LoaderCache(7)
    }
}

/**
 * kind is fixed at construction and read only by createLoader and dispatchMenuOpen; every other
 * method depends only on the runtime type of delegate.
 */
class TypedDelegate(
    val delegate: Any,
    val kind: Int,
) : MenuModelCallback, LoaderFactory, AssetFetcherFactory, FileEncoder,
    UriFetcherFactory, Provider<Any>, MenuPresenterCallback, StateSink,
    ScrollCallback, io.flutter.view.w_2,
    Store, ViewAction, GroundOverlaySink, AsyncTransform, FutureResolver {

    /**
     * Use this only when createDelegate's choice fits the methods to be called; kind 0, for
     * example, needs its WindowCallbackWrapper passed through the primary constructor.
     */
    constructor(kind: Int) : this(createDelegate(kind), kind)

    override fun createFetcherFromAsset(manager: AssetManager, path: String): DataFetcher<*> {
        return com.bumptech.glide.load.data.k_2(manager, path, 0)
    }

    override fun createFetcher(uri: Uri): DataFetcher<*> {
        return com.bumptech.glide.load.data.a_2(delegate as ContentResolver, uri, 1)
    }

    fun getCurrentState(): StoreState? {
        return (delegate as StateCell).currentValue() as StoreState?
    }

    /**
     * Merges newState with a compare-and-set loop: reread, compute the merge, and retry
     * updateState until no other writer changed the cell in between. Pending or uninitialized is
     * replaced, a DataState only by a strictly higher version (current 3: new 3 keeps current, new
     * 4 wins), and a FinalState is kept.
     */
    fun addState(newState: StoreState) {
        val cell = delegate as StateCell
        do {
            var expect: Any? = cell.currentValue()
            val currentState = expect as StoreState?
            var update: Any? = if (currentState is Pending || currentState == StateConstants.uninitialized) {
                newState
            } else if (currentState is DataState) {
                if (newState.version > currentState.version) {
                    newState
                } else {
                    currentState
                }
            } else if (currentState !is FinalState) {
                throw NoWhenBranchMatchedException()
            } else {
                currentState
            }

            // The cell stores nulls as a marker value
            if (expect == null) expect = Symbols.nullValue
            if (update == null) update = Symbols.nullValue
        } while (!cell.updateState(expect, update))
    }

    /**
     * The Consumer interface is loaded through the delegate ClassLoader so the dynamic proxy
     * matches the parameter type of the reflectively found add method; ConsumerHandler receives
     * the proxy's calls and passes them to consumer for the given class.
     */
    fun registerWindowLayoutListener(
        component: Any,
        clazz: KClass<*>,
        activity: Activity,
        consumer: LayoutConsumer,
    ): ListenerSubscription {
        val handler = ConsumerHandler(clazz, consumer)
        val classLoader = delegate as ClassLoader
        val proxy = Proxy.newProxyInstance(
            classLoader,
            arrayOf(classLoader.loadClass("java.util.function.Consumer")),
            handler
        )
        component.javaClass
            .getMethod(
                "addWindowLayoutInfoListener",
                Activity::class.java,
                classLoader.loadClass("java.util.function.Consumer")
            )
            .invoke(component, activity, proxy)
        // The remove method is looked up now and kept with the same proxy instance, so the
        // subscription can later remove exactly the object that was added; reflective failures
        // propagate to the caller.
        val removeMethod = component.javaClass
            .getMethod("removeWindowLayoutInfoListener", classLoader.loadClass("java.util.function.Consumer"))
        return ListenerSubscription(removeMethod, component, proxy)
    }

    override fun flowState(): DataStream {
        return (delegate as Store).flowState()
    }

    override fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem): Boolean {
        return false
    }

    /**
     * A submenu change first closes the whole menu tree from its root; the overflow callback, if
     * set, is told in every case.
     */
    override fun notifyMenuChanged(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        (delegate as OverflowMenu).callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun attachCompleter(completer: FutureCompleter): Any {
        val holder = delegate as FutureHolder
        // A second call throws IllegalStateException, so each holder accepts one completer; the
        // returned string embeds this object's toString.
        Preconditions.checkState(holder.completer == null, "The result can only set once!")
        holder.completer = completer
        return "ListFuture[$this]"
    }

    override fun apply(input: Any?): ListenableFuture<*> {
        // The callback runs before FutureUtils.immediate is called, so an exception from apply
        // escapes this method instead of reaching the returned future.
        return FutureUtils.immediate((delegate as Callback).apply(input))
    }

    override fun dispatchMenuOpen(menu: MenuModel) {
        if (kind == 0) {
            val wrapper = delegate as WindowCallbackWrapper
            val overflowShowing = wrapper.decorToolbar.toolbar.isOverflowMenuShowing()
            val windowCallback = wrapper.windowCallback
            // With the overflow showing, the open is reported as a panel close; otherwise
            // onMenuOpened fires only when onPreparePanel accepts the menu.
            if (overflowShowing) {
                windowCallback.onPanelClosed(108, menu)
            } else if (windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                windowCallback.onMenuOpened(108, menu)
            }
            return
        }
        val toolbar = delegate as Toolbar
        val overflowMenu = toolbar.menuView.mPresenter
        // Providers are notified only when no presenter exists or its overflow is hidden; the
        // forwarding after the loop runs either way.
        if (overflowMenu == null || !overflowMenu.isOverflowShowing()) {
            for (provider in toolbar.R0.providers) {
                (provider as i1_2).a.t(menu)
            }
        }
        toolbar.Z0?.dispatchMenuOpen(menu)
    }

    override fun handleSubMenu(subMenu: MenuModel): Boolean {
        val overflowMenu = delegate as OverflowMenu
        // Returns false for the overflow's own menu or without a callback; the cast below throws
        // for any other menu that is not a SubMenuModel.
        if (subMenu !== overflowMenu.menu) {
            (subMenu as SubMenuModel).item
            val callback = overflowMenu.callback
            if (callback != null) {
                return callback.onOpenSubMenu(subMenu)
            }
        }
        return false
    }

    /**
     * Copies the stream into file through a pooled buffer and reports failure as false rather than
     * throwing; the input stream is left open for the caller.
     */
    override fun encodeStreamToFile(data: Any, file: File, options: DecodeOptions): Boolean {
        val stream = data as InputStream
        val bufferPool = delegate as BufferPool
        val buffer = bufferPool.obtain(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Closing inside try makes a failing close count as failure; the close in finally then
            // matters only on the error path, and its exception is swallowed.
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            // Runs on every path, so the buffer requested with size 65536 always goes back to the
            // pool.
            bufferPool.recycle(buffer)
        }
        return success
    }

    override fun onTrimLevel(level: Int) {}

    override fun onError(e: Throwable) {
        LogHelper.warn("ObserverToConsumerAdapter", "Unexpected error in Observable", e)
    }

    /**
     * Locking this instance keeps concurrent calls from touching the ArrayDeque, which is not
     * thread-safe, at the same time.
     */
    @Synchronized
    fun recycle(entry: PoolEntry) {
        // Both references are cleared before pooling so a parked entry keeps nothing reachable.
        entry.first = null
        entry.second = null
        @Suppress("UNCHECKED_CAST")
        (delegate as ArrayDeque<PoolEntry>).offer(entry)
    }

    override fun get(): Any {
        val context = (delegate as ContextHolder).value as Context
        val componentHelper = ComponentHelper(21)
        val compatHelper = CompatHelper(21)
        return ContextBundle(context, componentHelper, compatHelper, 7)
    }

    override fun collect(
        transform: Function2<Any?, Any?, Any?>,
        continuation: Resumable,
    ): Any? {
        return (delegate as Store).collect(TransformStep(transform, null, 0), continuation)
    }

    override fun onScrollStateChanged(state: Int) {}

    /**
     * GroundOverlayOptions setters mutate and return the same builder, so ignoring the result
     * still updates the delegate; the other overlay setters rely on this too.
     */
    override fun setZIndex(zIndex: Float) {
        (delegate as GroundOverlayOptions).zIndex(zIndex)
    }

    override fun advancePage(view: View) {
        val pager = view as ViewPager2
        val holder = delegate as ViewPagerHolder
        // Moves one past the pager's current item, but only when the target's flag tested below is
        // true; otherwise nothing happens.
        val nextItem = pager.currentItem + 1
        val target = holder.target
        if (target.C0) {
            target.d(nextItem, true)
        }
    }

    override fun setTransparency(transparency: Float) {
        (delegate as GroundOverlayOptions).transparency(transparency)
    }

    override fun onScrolled(position: Int, offset: Float) {}

    override fun accept(value: Any?) {
        (delegate as ValueConsumer).accept(value)
    }

    override fun setAnchor(u: Float, v: Float) {
        (delegate as GroundOverlayOptions).anchor(u, v)
    }

    override fun setImage(image: BitmapDescriptor) {
        (delegate as GroundOverlayOptions).image(image)
    }

    /**
     * Kinds 3 and 5 wrap an AssetManager or Resources delegate, kind 5 also asking the registry
     * for a Uri-to-InputStream loader; kind 7 ignores the delegate, and unlisted kinds need a
     * KeyedCache.
     */
    override fun createLoader(registry: LoaderRegistry): Loader {
        return when (kind) {
            3 -> ResourceLoader(0, delegate as AssetManager, this)
            4 -> CachedLoader(delegate as LoaderCache, 1)
            5 -> ResourceLoader(delegate as Resources, registry.build(Uri::class.java, InputStream::class.java))
            7 -> UriLoader(this)
            else -> StreamLoader(delegate as KeyedCache)
        }
    }

    override fun setPositionFromBounds(bounds: LatLngBounds) {
        (delegate as GroundOverlayOptions).positionFromBounds(bounds)
    }

    /**
     * width must be non-null, since both branches cast it to Float; a null height selects the
     * overload taking width alone.
     */
    override fun setPosition(position: LatLng, width: Float?, height: Float?) {
        val groundOverlayOptions = (delegate as GroundOverlayOptions)
        if (height != null) {
            groundOverlayOptions.position(position, width as Float, height)
        } else {
            groundOverlayOptions.position(position, width as Float)
        }
    }

    override fun setClickable(clickable: Boolean) {
        (delegate as GroundOverlayOptions).clickable(clickable)
    }

    override fun setVisible(visible: Boolean) {
        (delegate as GroundOverlayOptions).visible(visible)
    }

    /**
     * Switches the plugin to a framework client and rebuilds its autofill map from configuration;
     * the old editing state is called with the plugin before replacement, and the new one only
     * after the map and flags are set.
     */
    fun attachAutofill(clientId: Int, configuration: AutofillNode) {
        delegate as TextInputPlugin
        val view = delegate.a
        delegate.d()
        delegate.f = configuration
        delegate.e = InputMode(i_2.FRAMEWORK_CLIENT, clientId)
        delegate.h.e(delegate)
        val autofill = configuration.autofill
        delegate.h = ListenableEditingState(autofill?.value, view)
        if (autofill == null) {
            delegate.g = null
        } else {
            val fields = configuration.fields
            val array = SparseArray<AutofillNode>()
            delegate.g = array
            // Without a field list the configuration maps to itself under its key's hashCode;
            // otherwise each field with autofill data is stored under its key's hashCode and its
            // text reported through notifyValueChanged. Fields without autofill are skipped, and
            // equal hashCodes leave the later field.
            if (fields == null) {
                array.put(autofill.key.hashCode(), configuration)
            } else {
                for (field in fields) {
                    val fieldAutofill = field.autofill
                    if (fieldAutofill != null) {
                        val key = fieldAutofill.key
                        delegate.g.put(key.hashCode(), field)
                        delegate.c.notifyValueChanged(
                            view,
                            key.hashCode(),
                            AutofillValue.forText(fieldAutofill.value.text)
                        )
                    }
                }
            }
        }
        delegate.i = true
        if (delegate.e.type == i_2.VIRTUAL_DISPLAY_PLATFORM_VIEW) {
            delegate.p = false
        }
        delegate.m = null
        delegate.h.a(delegate)
    }

    /**
     * Projects a width-by-height box through a 4x4 column-major matrix and stores its bounding
     * rectangle in physical pixels.
     */
    fun updateViewBounds(
        width: Double,
        height: Double,
        transform: DoubleArray,
    ) {
        delegate as TextInputPlugin

        val min = DoubleArray(4)
        // No perspective is present when the projective entries read 0, 0 and 1;
        // GeometryTransformer receives this flag with the matrix.
        val orthogonal = (transform[3] == 0.0
                && transform[7] == 0.0
                && transform[15] == 1.0)
        // The projected origin seeds all bounds; indices 0 and 1 become left and right, 2 and 3
        // top and bottom, widened by the three corners added below.
        min[0] = transform[12] / transform[15]
        min[1] = min[0]
        min[2] = transform[13] / transform[15]
        min[3] = min[2]
        val transformer = GeometryTransformer(orthogonal, transform, min)
        transformer.addPoint(width, 0.0)
        transformer.addPoint(width, height)
        transformer.addPoint(0.0, height)
        val metrics = delegate.a.context.resources.displayMetrics
        val devicePixelRatio = metrics.density.toDouble()
        // Near edges truncate and far edges round up so the box is covered: density 2.0 with x
        // from 10.3 to 50.2 and y from 20.1 to 80.6 gives Rect(20, 40, 101, 162).
        delegate.m = Rect(
            (min[0] * devicePixelRatio).toInt(),
            (min[2] * devicePixelRatio).toInt(),
            ceil(min[1] * devicePixelRatio).toInt(),
            ceil(min[3] * devicePixelRatio).toInt()
        )
    }

    override fun setBearing(bearing: Float) {
        (delegate as GroundOverlayOptions).bearing(bearing)
    }

    fun updateEditingState(state: AutofillText) {
        delegate as TextInputPlugin
        val view = delegate.a
        // The comparison runs only while the flag is clear and only for a valid cached range, and
        // sets the flag when lengths or any character differ: cached hello and new help!, both
        // over 0 to 5, differ at offset 3, so input restarts.
        if (!delegate.i) {
            val cachedAfterSetText = delegate.o
            if (cachedAfterSetText != null && cachedAfterSetText.rangeStart >= 0 &&
                cachedAfterSetText.rangeEnd > cachedAfterSetText.rangeStart
            ) {
                val oldStringLength = cachedAfterSetText.rangeEnd - cachedAfterSetText.rangeStart
                val hasChanged = ((oldStringLength) != state.rangeEnd - state.rangeStart
                        || (0 until oldStringLength).any { i ->
                    cachedAfterSetText.text[i + cachedAfterSetText.rangeStart] != state.text[i + state.rangeStart]
                })
                delegate.i = hasChanged
            }
        }
        delegate.o = state
        delegate.h.f(state)
        if (delegate.i) {
            delegate.b.restartInput(view)
            // Clearing after restartInput makes the next call compare against the newly cached
            // state.
            delegate.i = false
        }
    }

    @Suppress("LocalVariableName")
    fun setFocusState(inputTargetId: Int, has_focus: Boolean) {
        delegate as TextInputPlugin
        val focusedView = delegate.a
        // Gaining focus restarts input for the virtual-display target; losing it only records the
        // physical-display mode and clears a field, with no restart.
        if (has_focus) {
            focusedView.requestFocus()
            delegate.e = InputMode(i_2.VIRTUAL_DISPLAY_PLATFORM_VIEW, inputTargetId)
            delegate.b.restartInput(focusedView)
            delegate.i = false
            return
        }
        delegate.e = InputMode(i_2.PHYSICAL_DISPLAY_PLATFORM_VIEW, inputTargetId)
        delegate.j = null
    }

    companion object {
        /** Whether the character code is a digit, '*' or '#'. */
        @JvmStatic
        fun isDtmfKey(code: Int): Boolean {
            if (code >= '0'.code && code <= '9'.code) {
                return true
            } else if (code == '*'.code) {
                return true
            } else if (code == '#'.code) {
                return true
            }
            return false
        }
    }
}
