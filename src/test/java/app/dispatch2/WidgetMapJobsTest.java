/*
 * Exercises widget and map glue under Robolectric: a Material check box's tint, toolbar and popup
 * menu callbacks, ViewPager2 navigation, tab-indicator geometry, window-insets and window-layout
 * listeners, file-provider URIs, and the marker, ground-overlay, tile and heatmap bridges on the
 * map side. Most objects under test are TypedDelegate or DelegateHolder instances built around the
 * real widget or model. The seen list is the shared record: menu callbacks, listeners and message
 * handlers append to it, and the tests assert its exact contents and order. JUnit creates a new
 * instance for every test method, so the toolbar, menu and seen list start fresh each time.
 */
package app.dispatch2;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.i1_2;
import androidx.viewpager2.widget.ViewPager2;

import com.euphonichorizon.dexian.merchant.R;
import com.google.android.gms.maps.model.*;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import actionbar.DecorToolbar;
import actionbar.WindowCallback;
import app.callback.ListenerAdapter;
import app.camera.compat.DelegateHolder;
import app.checkbox.MaterialCheckBox;
import app.dispatch.DispatchTask;
import app.glide.resource.CompatHelper;
import auth.bridge.CameraPermissionHandler;
import common.PagerNavigator;
import graphics.InsetsRect;
import heatmap.HeatmapBuilder;
import heatmap.HeatmapGradients;
import holder.ViewPagerHolder;
import insets.InsetsHolder;
import insets.InsetsSnapshot;
import io.flutter.embedding.engine.dart.DartMessenger;
import kotlin.jvm.JvmClassMappingKt;
import mapevents.ClickListener;
import maps.*;
import markers.MarkerItem;
import menu.*;
import menuwidget.OverflowPresenter;
import shading.ColorGradient;
import tabs.TabView;
import toolbar.ToolbarMenuClickHandler;
import windowinsets.InsetsListener;
import windowinsets.InsetsListenerHolder;
import windowlayout.LayoutComponent;
import windowlayout.ListenerSubscription;

@RunWith(RobolectricTestRunner.class)
public class WidgetMapJobsTest {
    /**
     * The themed context supplies the AppTheme attributes that the toolbar, the tab layout and the
     * check box read.
     */
    private final Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final List<Object> seen = new ArrayList<>();
    // The window side: records each menu event; takes every item and prepares every panel.
    private final WindowCallback window = new WindowCallback() {
        public boolean onPreparePanel(int id, View v, MenuContainer m) { seen.add("prepare" + id); return true; }
        public boolean onMenuOpened(int id, MenuContainer m) { seen.add("opened" + id); return true; }
        public void onPanelClosed(int id, MenuContainer m) { seen.add("closed" + id); }
        public boolean onMenuItemSelected(int id, MenuItem item) { seen.add("item" + item.getItemId()); return true; }
    };
    private final Toolbar toolbar = new Toolbar(ctx);
    /**
     * Menu callbacks that pass through bar end in window, which is how they show up in seen.
     */
    private final WindowCallbackWrapper bar = new WindowCallbackWrapper(new DecorToolbar(toolbar), window);
    private final MenuModel menu = new MenuModel();

    // Fragments' menu side: records preparation and consumes item 1.
    private i1_2 fragments() {
        return new i1_2(new i1_2.Manager() {
            public void t(Object m) { seen.add("fragments"); }
            // Only item 1 is consumed; any other id is left for the next handler in line.
            public boolean onMenuItemSelected(MenuItem item) { return item.getItemId() == 1; }
        });
    }

    private MaterialCheckBox box() {
        // No attribute set is given, so the theme alone supplies the defaults.
        return new MaterialCheckBox(ctx, null);
    }

    @Test
    public void w1CheckBoxTint() {
        MaterialCheckBox box = box();
        box.useMaterialThemeColors = true;
        // The tint is built on attach, and only because the flag was set beforehand.
        box.onAttachedToWindow();
        ColorStateList tint = box.getButtonTintList();
        // Each state array pairs enabled or disabled (a negative id) with checked or unchecked.
        int e = android.R.attr.state_enabled, c = android.R.attr.state_checked;
        assertEquals(0xFF1565C0, tint.getColorForState(new int[] {e, c}, 0));
        assertEquals(0xFF868686, tint.getColorForState(new int[] {e, -c}, 0));
        // A disabled box gets the same colour whether or not it is checked.
        assertEquals(0xFFAAAAAA, tint.getColorForState(new int[] {-e, c}, 0));
        assertEquals(0xFFAAAAAA, tint.getColorForState(new int[] {-e, -c}, 0));
    }

    @Test
    public void w1TintBuiltOnceClearedWhenOff() {
        MaterialCheckBox box = box();
        box.setUseMaterialThemeColors(true);
        ColorStateList first = box.getButtonTintList();
        box.setUseMaterialThemeColors(false);
        assertNull(box.getButtonTintList());
        box.setUseMaterialThemeColors(true);
        // Turning the flag back on reuses the first list rather than building a new one.
        assertSame(first, box.getButtonTintList());
        // A tint set before attach is kept.
        MaterialCheckBox other = box();
        ColorStateList own = ColorStateList.valueOf(0xFF00FF00);
        other.setButtonTintList(own);
        other.useMaterialThemeColors = true;
        other.onAttachedToWindow();
        assertSame(own, other.getButtonTintList());
    }

    @Test
    public void w2ToolbarMenus() {
        OverflowPresenter presenter = toolbar.menuView.mPresenter;
        // Routes the presenter's menu callbacks to bar and marks the overflow and the
        // action-button popup as showing, so the effect of closing them can be checked.
        presenter.callback = new CameraPermissionHandler(bar);
        presenter.menu = menu;
        presenter.overflowShowing = true;
        presenter.actionButtonPopup = new PopupHelper();
        presenter.actionButtonPopup.popup.showing = true;
        toolbar.menuView.G0 = new TypedDelegate(bar, 0);
        new DelegateHolder(toolbar.menuView, 0).onMenuModeChange(menu);
        SubMenuModel sub = new SubMenuModel(menu, new RoboMenuItem(7));
        TypedDelegate popup = new TypedDelegate(presenter, 0);
        assertTrue(popup.handleSubMenu(sub));
        // Closing with the all-menus flag set shuts the menu, the overflow and the popup together.
        popup.notifyMenuChanged(sub, true);
        assertFalse(menu.open);
        assertFalse(presenter.overflowShowing);
        assertFalse(presenter.actionButtonPopup.isShowing());
        // Adds the fragments' menu provider, so opening the menu also lets the fragments prepare
        // it.
        toolbar.R0.providers.add(fragments());
        toolbar.Z0 = new TypedDelegate(bar, 0);
        new TypedDelegate(toolbar, 1).dispatchMenuOpen(menu);
        // The fragments record their preparation just before the window prepares panel 0, and each
        // open or close of the panel is reported to the window under one panel id.
        assertEquals(List.of("closed108", "opened108", "closed108", "fragments", "prepare0", "opened108"), seen);
    }

    @Test
    public void w2ItemConsumedByMenuOrHandedToWindow() {
        DelegateHolder click = new DelegateHolder(toolbar.menuView, 0);
        // The menu view has no listener yet, so the click is not consumed.
        assertFalse(click.onMenuItemClick(menu, new RoboMenuItem(2)));
        toolbar.menuView.L0 = new DelegateHolder(toolbar, 0);
        toolbar.R0.providers.add(fragments());
        // With the toolbar as listener but no click handler, item 2 is still not consumed, because
        // the fragments take only item 1.
        assertFalse(click.onMenuItemClick(menu, new RoboMenuItem(2)));
        toolbar.T0 = new ToolbarMenuClickHandler(bar);
        // Item 1 is consumed by the fragments and never reaches the window.
        assertTrue(click.onMenuItemClick(menu, new RoboMenuItem(1)));
        assertTrue(click.onMenuItemClick(menu, new RoboMenuItem(2)));
        // Only item 2 reached the window, through the click handler and bar.
        assertEquals(List.of("item2"), seen);
    }

    private ViewPager2 pager(int item) {
        ViewPager2 pager = new ViewPager2(ctx);
        // Three pages, indexes 0 to 2.
        pager.itemCount = 3;
        pager.d(item, false);
        return pager;
    }

    @Test
    public void w3PagerNavigation() {
        ViewPager2 pager = pager(2);
        // Going back from the last page moves to the middle one, and advancing returns to the
        // last.
        new DelegateHolder(new PagerNavigator(pager), 0).selectPreviousPage(pager);
        assertEquals(1, pager.getCurrentItem());
        new TypedDelegate(new ViewPagerHolder(pager), 0).advancePage(pager);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void w3FirstPageAndDisabledInput() {
        ViewPager2 pager = pager(0);
        // On the first page there is nothing to go back to, so the index stays at 0.
        new DelegateHolder(new PagerNavigator(pager), 0).selectPreviousPage(pager);
        assertEquals(0, pager.getCurrentItem());
        pager.C0 = false;
        // With C0 cleared the advance is ignored.
        new TypedDelegate(new ViewPagerHolder(pager), 0).advancePage(pager);
        assertEquals(0, pager.getCurrentItem());
    }

    // A tab from left to right, 60 high, whose content is contentWidth wide and 20 high.
    private TabView tab(int left, int right, int contentWidth) {
        TabView tab = new TabView(ctx);
        View content = new View(ctx);
        tab.addView(content);
        tab.layout(left, 0, right, 60);
        // The content is laid out at 5 to 5 + contentWidth inside the tab and 20 to 40 vertically.
        content.layout(5, 20, 5 + contentWidth, 40);
        return tab;
    }

    private TabLayout contentWidthTabs() {
        TabLayout layout = new TabLayout(ctx);
        layout.O0 = false;
        return layout;
    }

    @Test
    public void w4TabIndicator() {
        ColorDrawable indicator = new ColorDrawable();
        indicator.setBounds(0, 56, 0, 60);
        // Worked example: each tab's range is its content width centred on the tab, 30..70 for the
        // first and 170..230 for the second. At fraction 0.5 the left edge becomes 30 + 0.5 × 140
        // = 100 and the right edge 70 + 0.5 × 160 = 150, while the top 56 and bottom 60 set above
        // are kept.
        new CompatHelper(0).updateIndicatorBounds(contentWidthTabs(), tab(0, 100, 40), tab(100, 300, 60), 0.5f, indicator);
        assertEquals(new Rect(100, 56, 150, 60), indicator.getBounds());
    }

    @Test
    public void w4NarrowTabWidenedTo24dp() {
        // Content only 10 wide is widened to 24 around the tab centre 100, giving 88..112 at the
        // content's own 20..40 height. A default layout uses the whole tab instead, and a missing
        // tab gives an empty rect.
        assertEquals(new RectF(88, 20, 112, 40), CompatHelper.tabBounds(contentWidthTabs(), tab(0, 200, 10)));
        assertEquals(new RectF(0, 0, 200, 60), CompatHelper.tabBounds(new TabLayout(ctx), tab(0, 200, 10)));
        assertEquals(new RectF(), CompatHelper.tabBounds(contentWidthTabs(), null));
    }

    @Test
    public void w5WindowInsets() {
        InsetsListenerHolder holder = new InsetsListenerHolder();
        InsetsListener listener = new InsetsListener() {
            public void onInsetsChanged() { seen.add(insets); }
        };
        holder.listeners.add(listener);
        InsetsRect bars = new InsetsRect(0, 24, 0, 0), tappable = new InsetsRect(0, 0, 0, 48);
        // Two inset types, one with a top of 24 and one with a bottom of 48, each given the same
        // values with and without visibility ignored.
        InsetsSnapshot snapshot = new InsetsSnapshot(new InsetsHolder().set(1, bars, bars).set(64, tappable, tappable));
        ListenerAdapter adapter = new ListenerAdapter(holder, 0);
        // The snapshot is passed back unchanged after the listeners are told.
        assertSame(snapshot, adapter.onApplyWindowInsets(toolbar, snapshot));
        // The same insets again notify nobody.
        adapter.onApplyWindowInsets(toolbar, snapshot);
        InsetsRect both = new InsetsRect(0, 24, 0, 48);
        // The listener saw the union of both types exactly once, as a single rect.
        assertEquals(List.of(both), seen);
        assertEquals(both, listener.ignoringVisibilityInsets);
    }

    @Test
    public void w6WindowLayoutListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        LayoutComponent component = new LayoutComponent();
        ListenerSubscription subscription = new TypedDelegate(getClass().getClassLoader(), 0)
                .registerWindowLayoutListener(component, JvmClassMappingKt.getKotlinClass(Rect.class), activity, seen::add);
        Rect layout = new Rect(0, 0, 10, 20);
        component.onLayoutChanged(activity, layout);
        // After dispose the consumer stops receiving changes, so the empty rect is never recorded.
        subscription.dispose();
        component.onLayoutChanged(activity, new Rect());
        assertEquals(List.of(layout), seen);
    }

    @Test
    public void w7FileContentUri() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        DelegateHolder provider = new DelegateHolder(activity, 0);
        String authority = "com.euphonichorizon.dexian.merchant.fileprovider";
        // A file under the files directory maps to the "files" root, and the space in its name is
        // percent-encoded.
        assertEquals("content://" + authority + "/files/img/a%20b.jpg",
                provider.getUriForFile(new File(activity.getFilesDir(), "img/a b.jpg"), authority).toString());
        // A file outside every root.
        assertThrows(IllegalArgumentException.class,
                () -> provider.getUriForFile(new File(activity.getCacheDir(), "a.jpg"), authority));
    }

    @Test
    public void m1MarkerTap() {
        MapController controller = new MapController();
        Marker marker = new Marker();
        MarkerItem item = new MarkerItem("marker_1");
        // The manager maps the map's marker to the plugin's own item, which is what a listener
        // receives.
        controller.markerManager.items.put(marker, item);
        ListenerAdapter adapter = new ListenerAdapter(controller, 0);
        // No marker listener: the tap is ignored.
        assertFalse(adapter.onMarkerClick(marker));
        controller.markerListener = (ClickListener) seen::add;
        // With a listener set, the item is passed on, yet the call still returns false.
        assertFalse(adapter.onMarkerClick(marker));
        assertEquals(List.of(item), seen);
    }

    @Test
    public void m2GroundOverlayOptions() {
        TypedDelegate sink = new TypedDelegate(12);
        // Each setter below writes into this options object, which the assertions read back.
        GroundOverlayOptions options = (GroundOverlayOptions) sink.getDelegate();
        BitmapDescriptor image = new BitmapDescriptor(null);
        LatLngBounds bounds = new LatLngBounds(new LatLng(1, 2), new LatLng(3, 4));
        LatLng at = new LatLng(5, 6);
        sink.setZIndex(2);
        sink.setTransparency(0.25f);
        sink.setAnchor(0, 1);
        sink.setImage(image);
        sink.setPositionFromBounds(bounds);
        sink.setClickable(true);
        sink.setVisible(false);
        sink.setBearing(90);
        sink.setPosition(at, 100f, 50f);
        // Each value comes back from the matching getter, with the anchor split into u and v.
        assertEquals(List.of(2f, 0.25f, 0f, 1f, 90f, 100f, 50f), List.of(options.getZIndex(), options.getTransparency(),
                options.getAnchorU(), options.getAnchorV(), options.getBearing(), options.getWidth(), options.getHeight()));
        assertTrue(options.isClickable() && !options.isVisible());
        assertSame(image, options.getImage());
        assertSame(bounds, options.getBounds());
        assertSame(at, options.getLocation());
        // Without a height, the height follows the image.
        sink.setPosition(at, 80f, null);
        assertEquals(80f, options.getWidth(), 0);
        // A null height is stored as -1.
        assertEquals(-1f, options.getHeight(), 0);
    }

    @Test
    public void m3TileRequest() throws Exception {
        DartMessenger messenger = new DartMessenger();
        byte[] tile = {1, 2};
        // The channel name ends with the map id given to MapsCallbackApi below.
        messenger.setMessageHandler("dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile.map_1",
                (message, reply) -> {
                    seen.add(message);
                    // The reply is a list whose first element is the tile's bytes.
                    reply.reply(List.of(tile));
                });
        TileCoordinate at = new TileCoordinate(3, 5);
        TileRequest request = new TileRequest(new TileOverlayOwner(new MapsCallbackApi(messenger, "map_1"), "overlay_1"), 4);
        // Running the task sends the request for this coordinate, and await then returns the bytes
        // from the reply.
        new DispatchTask(18, request, at).run();
        assertSame(tile, request.await());
        // The message carries the overlay id, the coordinate and the zoom 4 widened to a Long.
        assertEquals(List.of(List.of("overlay_1", at, 4L)), seen);
    }

    @Test
    public void m4HeatmapOptions() {
        DelegateHolder sink = new DelegateHolder(0);
        // The builder is exposed as target; the first three assertions show its defaults before
        // any setter runs.
        HeatmapBuilder builder = (HeatmapBuilder) sink.target;
        assertEquals(20, builder.radius);
        assertSame(HeatmapGradients.DEFAULT, builder.gradient);
        assertEquals(0.7, builder.opacity, 0);
        ColorGradient gradient = new ColorGradient(new int[] {0xFF0000FF}, new float[] {1f});
        ArrayList<Object> points = new ArrayList<>(List.of(new LatLng(1, 2)));
        sink.setRadius(30);
        sink.setOpacity(0.5);
        sink.setPoints(points);
        sink.setConfig(gradient);
        sink.setEdgeSize(2.5);
        assertEquals(30, builder.radius);
        assertEquals(0.5, builder.opacity, 0);
        assertSame(points, builder.points);
        assertSame(gradient, builder.gradient);
        // The edge size is written to maxIntensity.
        assertEquals(2.5, builder.maxIntensity, 0);
    }

    @Test
    public void m4BoundsAndEmptyPoints() {
        DelegateHolder sink = new DelegateHolder(0);
        HeatmapBuilder builder = (HeatmapBuilder) sink.target;
        // Out-of-range values are stored, then rejected.
        assertThrows(IllegalArgumentException.class, () -> sink.setRadius(51));
        // The rejected radius is still left in the builder afterwards.
        assertEquals(51, builder.radius);
        assertThrows(IllegalArgumentException.class, () -> sink.setRadius(9));
        assertThrows(IllegalArgumentException.class, () -> sink.setOpacity(1.01));
        assertThrows(IllegalArgumentException.class, () -> sink.setOpacity(-0.01));
        assertThrows(IllegalArgumentException.class, () -> sink.setPoints(new ArrayList<>()));
        // The empty list is refused too, and the builder's points end up empty.
        assertTrue(builder.points.isEmpty());
    }
}
