/*
 * Robolectric tests drive the scanner through the activity's messenger, in the same way as its
 * channel client: send packs key/value pairs into a MethodCall on a channel under CH, idle drains
 * the main looper so the queued replies and events arrive, and call and reply pull out the first
 * reply list and its first element. setUp puts a provider future with one fake camera into a
 * shared static before the activity is built, and tearDown replaces it with an empty provider.
 * Frames go in through cam.frame using QR bitmaps from image. listen collects stream payloads into
 * events, which last and values inspect. Later tests check permission history preferences,
 * orientation events, display caches, observation geometry revisions and a few helper actions
 * called directly.
 */
package app.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.hardware.camera2.*;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import com.euphonichorizon.dexian.merchant.MainActivity;
import com.google.common.util.concurrent.Futures;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.*;
import java.util.concurrent.TimeUnit;

import auth.bridge.CameraPermissionHandler;
import camera.CameraState;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.internal.SafeCollector;
import l0.e1_2;
import o7.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class ScannerJobsTest {
    /**
     * Prefix for every channel the tests talk to: send appends "method", and listen appends a
     * stream name such as "event" or "deviceOrientation".
     */
    private static final String CH = "dev.steenbakker.mobile_scanner/scanner/";
    /**
     * The only camera the provider offers; the 90 it is built with is the sensorOrientation s1
     * expects, and tests push frames and torch or zoom changes through it.
     */
    private final l0.e0_2 cam = new l0.e0_2(1, 90, true);
    /**
     * Stream payloads from listen, in arrival order; some tests clear it or record its size so
     * that only later events count.
     */
    private final List<Object> events = new ArrayList<>();
    private MainActivity activity;
    private ScannerController c;

    @Before
    public void setUp() {
        // The shared static future is set before the activity is built, so any camera lookup from
        // then on sees exactly this one camera.
        b1.i_2 provider = new b1.i_2();
        provider.cameras.add(cam);
        b1.i_2.instance = Futures.immediateFuture(provider);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        c = activity.scanner.controller;
    }

    @After
    public void tearDown() {
        // Resets the shared static so the next test does not get this test's camera, or the failed
        // or null future that s4 installs.
        b1.i_2.instance = Futures.immediateFuture(new b1.i_2());
    }

    private static void idle() {
        // Runs every task queued on the main looper; call depends on this, because channel replies
        // and frame reports are only delivered once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(List<Object> replies, String method, Object... kv) {
        Map<String, Object> args = new HashMap<>();
        // Reads the varargs as key, value pairs, so ("torch", true) becomes torch=true; an odd
        // count reads past the end of the array and throws.
        for (int i = 0; i < kv.length; i += 2) args.put((String) kv[i], kv[i + 1]);
        // Replies are added as they arrive, which need not be the send order: in s4 the second
        // start is answered before the first.
        activity.messenger.send(CH + "method", new MethodCall(method, args), replies::add);
    }

    private List<?> call(String method, Object... kv) {
        List<Object> replies = new ArrayList<>();
        send(replies, method, kv);
        idle();
        // Each reply is a list: element 0 holds the result or error code, and later elements, such
        // as the message that geometry checks at index 1, give details.
        return (List<?>) replies.get(0);
    }

    private Object reply(String method, Object... kv) {
        return call(method, kv).get(0);
    }

    private void listen(String channel) {
        // A single-element payload is unwrapped so events holds the value itself, while longer
        // payloads such as error triples stay lists.
        activity.messenger.send(CH + channel, new MethodCall("listen", null),
            r -> events.add(((List<?>) r).size() == 1 ? ((List<?>) r).get(0) : r));
    }

    private Object last() {
        return events.get(events.size() - 1);
    }

    // QR codes side by side, 120 px each; none gives a blank frame.
    private static Bitmap image(String... texts) throws Exception {
        // Each code is encoded at 120x120 and drawn at x = i * 120, so two texts give a 240x120
        // bitmap, while no text still gives a 120 px wide one.
        int s = 120;
        Bitmap b = Bitmap.createBitmap(s * Math.max(1, texts.length), s, Bitmap.Config.ARGB_8888);
        int[] px = new int[s * s];
        // The first square is painted white before any code is drawn, so with no text the frame is
        // blank white rather than the transparent pixels a new ARGB bitmap starts with.
        Arrays.fill(px, Color.WHITE);
        b.setPixels(px, 0, s, 0, 0, s, s);
        for (int i = 0; i < texts.length; i++) {
            BitMatrix m = new QRCodeWriter().encode(texts[i], BarcodeFormat.QR_CODE, s, s);
            // Row-major index j maps to column j % s and row j / s; set modules become black and
            // all other pixels white.
            for (int j = 0; j < px.length; j++) px[j] = m.get(j % s, j / s) ? Color.BLACK : Color.WHITE;
            b.setPixels(px, 0, s, i * s, 0, s, s);
        }
        return b;
    }

    private static List<Object> values(Object event) {
        List<Object> out = new ArrayList<>();
        // Takes rawValue from each map in the event's data list and sorts the results, so
        // assertions do not depend on detection order.
        for (Object m : (List<?>) ((Map<?, ?>) event).get("data")) out.add(((Map<?, ?>) m).get("rawValue"));
        Collections.sort((List) out);
        return out;
    }

    private List<?> geometry(long session, int revision, double left) {
        // The rect runs from left to 1.0 across the full height, with rotation 0 and a fixed
        // mapping key, so only the session, the revision and left differ between calls.
        return call("updateGeometry", "sessionId", session, "revision", revision, "rect",
            Arrays.asList(left, 0.0, 1.0, 1.0), "rotationDegrees", 0, "mappingKey", "k");
    }

    private void rotate(int rotation) {
        // After setting the shadow display's rotation, the looper is advanced a full second so
        // delayed re-checks and display listeners run before the test asserts.
        shadowOf(activity.getDisplay()).setRotation(rotation);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private SharedPreferences history() {
        // Preferences file that holds the camera_requested and camera_request_completed flags
        // checked by the permission tests.
        return activity.getSharedPreferences("dev.steenbakker.mobile_scanner.permission_history", Context.MODE_PRIVATE);
    }

    @Test
    public void s1StartCamera() {
        Map<?, ?> r = (Map<?, ?>) reply("start", "cameraResolution", Arrays.asList(640, 480), "torch", true);
        // The 90 degree sensor swaps the 640x480 analysis size.
        assertEquals(480.0, ((Map<?, ?>) r.get("size")).get("width"));
        assertEquals(640.0, ((Map<?, ?>) r.get("size")).get("height"));
        // Order of the values: sensor 90, direction 1, torch state 1 because torch was requested,
        // one camera, texture id 0, a portrait natural orientation, and crop and rotation handled.
        assertEquals(Arrays.asList(90, 1, 1, 1, 0L, "PORTRAIT_UP", true), Arrays.asList(r.get("sensorOrientation"),
            r.get("cameraDirection"), r.get("currentTorchState"), r.get("numberOfCameras"), r.get("textureId"),
            r.get("naturalDeviceOrientation"), r.get("handlesCropAndRotation")));
        assertSame(cam, c.imageAnalysis.d());
        assertNotNull(c.preview.surface);
    }

    @Test
    public void s1ZoomInAndOutOfUnitRange() {
        reply("start", "initialZoom", 0.5);
        assertEquals(0.5f, ((q.o0_2) cam.info.zoom.d()).d, 0f);
        // Both starts use the same camera, so the second start replaces the zoom state set by the
        // first, and the field the first one filled is read back as null.
        reply("start", "initialZoom", 3.0);
        assertEquals(3f, ((q.o0_2) cam.info.zoom.d()).a, 0f);
        assertNull(((q.o0_2) cam.info.zoom.d()).d);
    }

    @Test
    public void s2AnalyseFrame() throws Exception {
        listen("event");
        reply("start", "speed", 2);
        CameraState frame = cam.frame(image("hello"));
        idle();
        assertEquals("barcode", ((Map<?, ?>) last()).get("name"));
        assertEquals(Collections.singletonList("hello"), values(last()));
        // The frame is closed once analysis finishes, after its report has gone out.
        assertTrue(frame.closed);
        int seen = events.size();
        // A frame without an image and one without a code are closed and report nothing.
        CameraState empty = cam.frame(null);
        CameraState blank = cam.frame(image());
        idle();
        assertTrue(empty.closed && blank.closed);
        assertEquals(seen, events.size());
        // An inactive session closes the frame without scanning.
        f0.n0_2 analysis = c.imageAnalysis;
        reply("stop");
        CameraState late = new CameraState(image("late"), 90, 0);
        analysis.r.analyze(late);
        idle();
        assertTrue(late.closed);
        assertEquals(seen, events.size());
    }

    @Test
    public void s2NormalModeDropsFramesWhileDelayPends() throws Exception {
        listen("event");
        // Speed 1 with a 500 ms timeout: after a report, frames that arrive before the delay runs
        // out are closed without being scanned.
        reply("start", "speed", 1, "timeout", 500);
        // Start can itself emit state events, such as the torch event in s5, so they are cleared
        // to leave only barcode reports to count.
        events.clear();
        cam.frame(image("a"));
        idle();
        CameraState dropped = cam.frame(image("b"));
        idle();
        assertTrue(dropped.closed);
        assertEquals(1, events.size());
        // Once the 500 ms delay has passed scanning resumes, and a frame with two codes is
        // reported with both values in sorted order.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        cam.frame(image("a", "c"));
        idle();
        assertEquals(Arrays.asList("a", "c"), values(last()));
        // NO_DUPLICATES reports equal values once.
        reply("start", "speed", 0);
        events.clear();
        cam.frame(image("d"));
        // Both identical frames are queued before the looper runs, yet only one report comes out.
        cam.frame(image("d"));
        idle();
        assertEquals(1, events.size());
    }

    @Test
    public void s3BarcodeResults() throws Exception {
        // The codes are written to the cache directory as a lossless PNG, so analyzeImage can
        // decode them from the file path.
        File file = new File(activity.getCacheDir(), "codes.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image("one", "two").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<?, ?> r = (Map<?, ?>) reply("analyzeImage", "filePath", file.getPath());
        assertEquals("barcode", r.get("name"));
        assertEquals(Arrays.asList("one", "two"), values(r));
        Map<?, ?> first = (Map<?, ?>) ((List<?>) r.get("data")).get(0);
        assertEquals(256, first.get("format"));
        // The pending result is answered once, then cleared.
        assertNull(activity.scanner.pendingResult);
        // A path with no file behind it is answered with the barcode error code, not an exception.
        assertEquals("MOBILE_SCANNER_BARCODE_ERROR", reply("analyzeImage", "filePath", "/missing.png"));
    }

    @Test
    public void s4ScannerErrorCodes() {
        List<Object> replies = new ArrayList<>();
        // Both starts are queued before idling. The second finds a start already in progress and
        // fails at once, while the first succeeds when the looper runs.
        send(replies, "start");
        send(replies, "start");
        idle();
        assertEquals("MOBILE_SCANNER_ALREADY_STARTED_ERROR", ((List<?>) replies.get(0)).get(0));
        assertTrue(((List<?>) replies.get(1)).get(0) instanceof Map);
        // Facing 0 does not match the direction 1 of the only camera, so the start fails with the
        // camera error.
        assertEquals("MOBILE_SCANNER_CAMERA_ERROR", reply("start", "facing", 0));
        assertEquals("MOBILE_SCANNER_GENERIC_ERROR", reply("start", "initialZoom", 20.0));
        // A failed provider future maps to the camera error, and a future that resolves to null
        // maps to the no-camera error; tearDown puts the provider back.
        b1.i_2.instance = Futures.immediateFailedFuture(new IllegalStateException());
        assertEquals("MOBILE_SCANNER_CAMERA_ERROR", reply("start"));
        b1.i_2.instance = Futures.immediateFuture(null);
        assertEquals("MOBILE_SCANNER_NO_CAMERA_ERROR", reply("start"));
    }

    @Test
    public void s5TorchZoomAndErrorEvents() throws Exception {
        listen("event");
        reply("start", "torch", true, "initialZoom", 2.0);
        // The torch requested at start shows up as a torchState event with data 1.
        assertTrue(events.toString().contains("{name=torchState, data=1}"));
        // A zoom change on the camera control reaches the stream as a zoomScaleState event holding
        // the same 0.25.
        cam.control.d(0.25f);
        idle();
        assertEquals(0.25, (Double) ((Map<?, ?>) last()).get("data"), 1e-6);
        assertEquals("zoomScaleState", ((Map<?, ?>) last()).get("name"));
        // A ratio maps to linear zoom through its reciprocal, clamped to 0..1.
        List<Object> linear = new ArrayList<>();
        // Kind 1 of ResultMapper is built directly with a list sink, so the ratio formula can be
        // checked without a camera.
        ResultMapper zoom = new ResultMapper(1, v -> linear.add(v));
        zoom.invoke(new q.o0_2(2f, 1f, 8f, null));
        zoom.invoke(new q.o0_2(9f, 1f, 8f, null));
        zoom.invoke(new q.o0_2(8f, 1f, 8f, null));
        zoom.invoke(new q.o0_2(1f, 1f, 1f, null));
        // Worked example with min 1, max 8 and ratio 2: (1/1 - 1/2) / (1/1 - 1/8) = 0.5 / 0.875 ≈
        // 0.571. Ratio 9 goes past 1 and is clamped to 1.0, ratio 8 gives exactly 1.0, and the
        // 1..1 range, where the formula would be 0/0, gives 0.0.
        assertEquals(0.5 / 0.875, (Double) linear.get(0), 1e-6);
        assertEquals(Arrays.asList(1.0, 1.0, 0.0), linear.subList(1, 4));
        // Stop removes the observers: no event after it, one a change after the next start.
        reply("stop");
        int stopped = events.size();
        // A torch change made while stopped adds no event.
        cam.control.g(false);
        idle();
        assertEquals(stopped, events.size());
        reply("start");
        int started = events.size();
        cam.control.g(true);
        idle();
        // After the restart one change gives exactly one event, which shows that the observers
        // were registered only once.
        assertEquals(started + 1, events.size());
        // With the detector closed, the next frame fails, and the failure is sent as an error
        // triple of code, message and null details.
        c.barcodeScanner.close();
        cam.frame(image("x"));
        idle();
        assertEquals(Arrays.asList("MOBILE_SCANNER_BARCODE_ERROR", "This detector is already closed!", null), last());
        // After cancel nothing is sent.
        activity.messenger.send(CH + "event", new MethodCall("cancel", null), r -> {});
        int seen = events.size();
        cam.control.g(false);
        idle();
        assertEquals(seen, events.size());
    }

    // The host's permission dialog answers the last request.
    private void answer(int result) {
        // The started permission activity returns RESULT_OK (-1) with the camera permission name
        // and the given grant result; -1 means denied and 0 means granted.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, -1, new Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {Manifest.permission.CAMERA})
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result}));
    }

    @Test
    public void s6CameraPermissionRequest() throws Exception {
        List<Object> replies = new ArrayList<>();
        // The first request is left pending: it starts the dialog with request code 1926 and sets
        // camera_requested in the history before any answer comes.
        send(replies, "request");
        assertEquals(1926, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(history().getBoolean("camera_requested", false));
        // A second request while the first is still pending gets the pending error instead of
        // starting another dialog.
        assertEquals("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING", reply("request"));
        // A result with a different request code is not consumed by the listener.
        assertFalse(activity.permissionListeners.onRequestPermissionsResult(7, new String[0], new int[] {0}));
        answer(-1);
        // The denial answers the first request with false and records that the request completed.
        assertEquals(Collections.singletonList(false), replies.get(0));
        assertTrue(history().getBoolean("camera_request_completed", false));
        // Answered once only; the next request registers a fresh listener.
        assertFalse(activity.permissionListeners.onRequestPermissionsResult(1926, new String[0], new int[] {0}));
        send(replies, "request");
        answer(0);
        assertEquals(Collections.singletonList(true), replies.get(1));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, request replies true, and the history flag is removed.
        assertEquals(true, reply("request"));
        assertFalse(history().contains("camera_requested"));
        // A request that fails restores the history and ends the pending state.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // Its checkPermission always returns -1 (denied), and it shares the real activity's
        // preferences, so any history the failed request writes and rolls back can be checked.
        Activity detached = new Activity() {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                return activity.getSharedPreferences(name, mode);
            }

            @Override
            public int checkPermission(String permission, int pid, int uid) {
                return -1;
            }
        };
        CameraPermissionHandler handler = new CameraPermissionHandler();
        List<String> codes = new ArrayList<>();
        // Errors come back through the callback as code strings.
        handler.requestPermission(detached, activity.permissionListeners, codes::add);
        assertEquals(Collections.singletonList("MOBILE_SCANNER_GENERIC_ERROR"), codes);
        assertFalse(history().getBoolean("camera_requested", true));
        assertFalse(handler.inProgress);
        assertNull(handler.state);
    }

    @Test
    public void s7CameraPermissionStatus() {
        // With no camera registered at all, the status is unavailable.
        assertEquals("unavailable", reply("permissionStatus"));
        CameraManager manager = activity.getSystemService(CameraManager.class);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        assertEquals("notDetermined", reply("permissionStatus"));
        // With no grant, the history decides the status: camera_requested alone reads denied, and
        // camera_requested plus camera_request_completed reads permanentlyDenied.
        history().edit().putBoolean("camera_requested", true).commit();
        assertEquals("denied", reply("permissionStatus"));
        history().edit().putBoolean("camera_request_completed", true).commit();
        assertEquals("permanentlyDenied", reply("permissionStatus"));
        // When the rationale should be shown, the status reads denied again even though the
        // history is complete.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        assertEquals("denied", reply("permissionStatus"));
        // state reports 2 while denied and 1 once granted.
        assertEquals(2, reply("state"));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals("authorized", reply("permissionStatus"));
        assertEquals(1, reply("state"));
        // After an authorized status has been read, the history preferences are empty.
        assertTrue(history().getAll().isEmpty());
        DevicePolicyManager policy = activity.getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(activity, MainActivity.class);
        // A device policy that disables the camera makes the status restricted, even though the
        // permission is granted.
        shadowOf(policy).setActiveAdmin(admin);
        policy.setCameraDisabled(admin, true);
        assertEquals("restricted", reply("permissionStatus"));
    }

    @Test
    public void s8DeviceOrientationEvents() {
        listen("deviceOrientation");
        reply("start");
        // Start emits the current orientation once.
        assertEquals(Collections.singletonList("PORTRAIT_UP"), events);
        rotate(Surface.ROTATION_90);
        // The re-checks at 150 and 500 ms find no further change.
        assertEquals(Arrays.asList("PORTRAIT_UP", "LANDSCAPE_LEFT"), events);
        // After stop, a rotation emits nothing, so the count stays at two.
        reply("stop");
        rotate(Surface.ROTATION_180);
        assertEquals(2, events.size());
    }

    @Test
    public void s9DisplayCacheInvalidation() {
        // The first read fills both caches, and a display rotation clears both of them.
        assertNotNull(c.displaySource.c());
        assertNotNull(c.displaySource.cachedDetails);
        rotate(Surface.ROTATION_90);
        assertNull(c.displaySource.cachedInfo);
        assertNull(c.displaySource.cachedDetails);
    }

    @Test
    public void s10ObservationGeometry() throws Exception {
        listen("event");
        reply("start", "observationSnapshots", true);
        // Geometry updates have to name the session id of the current start.
        long id = c.currentRequestId.get();
        // The stored geometry is echoed back with its session and revision.
        Map<?, ?> stored = (Map<?, ?>) geometry(id, 1, 0.0).get(0);
        assertEquals(Arrays.asList(id, 1L), Arrays.asList(stored.get("sessionId"), stored.get("geometryRevision")));
        cam.frame(image("geo"));
        idle();
        Map<?, ?> event = (Map<?, ?>) last();
        // The first frame after the geometry carries session id, geometry revision 1 and frame
        // sequence 1.
        assertEquals(Arrays.asList("barcode", id, 1L, 1L), Arrays.asList(event.get("name"), event.get("sessionId"),
            event.get("geometryRevision"), event.get("frameSequence")));
        assertEquals(Collections.singletonList("geo"), values(event));
        // An unchanged geometry with a higher revision keeps its revision.
        assertEquals(1L, ((Map<?, ?>) geometry(id, 3, 0.0).get(0)).get("geometryRevision"));
        // The revision 3 sent just before is remembered even though the reported revision stays 1,
        // so 2 is now stale and a changed rect at 3 is refused. Another session id is rejected,
        // and left 1.0 with right 1.0 gives a zero-width rect that fails a require check.
        assertEquals("Observation geometry revision is stale.", geometry(id, 2, 0.0).get(1));
        assertEquals("A changed geometry needs a new revision.", geometry(id, 3, 0.5).get(1));
        assertEquals("Observation session is no longer active.", geometry(id + 1, 4, 0.5).get(1));
        assertEquals("Failed requirement.", geometry(id, 4, 1.0).get(1));
        // A report whose geometry changed before it was sent is dropped.
        int seen = events.size();
        cam.frame(image("stale"));
        // Only one task runs, so the frame is taken in but its report is not yet delivered; the
        // geometry change to revision 5 falls in between.
        shadowOf(Looper.getMainLooper()).runOneTask();
        geometry(id, 5, 0.5);
        assertEquals(seen, events.size());
    }

    @Test
    public void s11DisplayRotationChange() {
        reply("start", "observationSnapshots", true);
        long id = c.currentRequestId.get();
        geometry(id, 1, 0.0);
        f0.n0_2 analysis = c.imageAnalysis;
        // A 90 degree display rotation reaches the analysis config as the value 1.
        rotate(Surface.ROTATION_90);
        assertEquals(1, ((e1_2) analysis.f).u(-1));
        // The geometry recorded for rotation 0 was dropped, so the same one now needs a new revision.
        assertEquals("A changed geometry needs a new revision.", geometry(id, 1, 0.0).get(1));
        ((e1_2) analysis.f).a.x(e1_2.G, new Size(640, 480));
        // A further rotation to 180 reaches the config as 2, and the 640x480 size stored before it
        // reads back swapped as 480x640.
        rotate(Surface.ROTATION_180);
        assertEquals(2, ((e1_2) analysis.f).u(-1));
        assertEquals(new Size(480, 640), ((e1_2) analysis.f).h(e1_2.G, null));
    }

    @Test
    public void s12StreamUseCaseSupportAndCallbackRemoval() {
        z.j0_2 characteristics = new z.j0_2();
        q.n0_2 info = new q.n0_2(characteristics);
        List<l0.k2_2> wanted = Arrays.asList(new l0.k2_2(1), new l0.k2_2(4));
        // Support needs every wanted use case in the camera's list. With no list the answer is
        // false; {0, 1, 4} covers both 1 and 4; {0, 1} lacks 4, so the answer is false.
        assertEquals(false, new SwitchedAction(1, info, wanted).invoke());
        characteristics.values.put(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES, new long[] {0, 1, 4});
        assertEquals(true, new SwitchedAction(1, info, wanted).invoke());
        characteristics.values.put(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES, new long[] {0, 1});
        assertEquals(false, new SwitchedAction(1, info, wanted).invoke());
        CameraManager manager = activity.getSystemService(CameraManager.class);
        List<String> seen = new ArrayList<>();
        z.x_2 first = new z.x_2() {
            @Override
            public void onCameraAvailable(String id) {
                seen.add("x" + id);
            }
        };
        z.k0_2 second = new z.k0_2() {
            @Override
            public void onCameraAvailable(String id) {
                seen.add("k" + id);
            }
        };
        z.k0_2 third = new z.k0_2() {
            @Override
            public void onCameraAvailable(String id) {
                seen.add("t" + id);
            }
        };
        // All three callbacks are registered and then removed through kinds 3 and 5 on the manager
        // and kind 4 through a z.l0_2 that wraps it; camera 5, added afterwards, reaches none of
        // them.
        for (CameraManager.AvailabilityCallback callback : Arrays.asList(first, second, third)) {
            manager.registerAvailabilityCallback(callback, null);
        }
        new SwitchedAction(3, manager, first).invoke();
        new SwitchedAction(4, new z.l0_2(manager), second).invoke();
        new SwitchedAction(5, manager, third).invoke();
        shadowOf(manager).addCamera("5", ShadowCameraCharacteristics.newCameraCharacteristics());
        idle();
        assertEquals(Collections.emptyList(), seen);
    }

    @Test
    public void s13DelimiterSearchAndFlowInvariant() {
        // The search returns a pair of match index and length: ';' in "a;b" from 0 is at 1. With
        // two delimiters, a start of -3 still finds ';' at 2, before ',' at 3, and from 3 in "ab;"
        // nothing is left, so the result is null.
        assertEquals(new Pair<>(1, 1), new ScannerOperation(new char[] {';'}, 1).invoke("a;b", 0));
        assertEquals(new Pair<>(2, 1), new ScannerOperation(new char[] {',', ';'}, 1).invoke(new StringBuilder("ab;,"), -3));
        assertNull(new ScannerOperation(new char[] {',', ';'}, 1).invoke("ab;", 3));
        CompletableJob job = JobKt.Job(null);
        CoroutineName name = new CoroutineName("collector");
        SafeCollector<Object> collector = new SafeCollector<>((value, cont) -> Unit.INSTANCE, job.plus(name));
        // Kind 2 counts context elements against the collector's own context: the same name gives
        // 0 + 1, then the same job gives 1 + 1. A different name returns Integer.MIN_VALUE, and a
        // different job throws IllegalStateException.
        ScannerOperation check = new ScannerOperation(collector, 2);
        assertEquals(1, check.invoke(0, name));
        assertEquals(2, check.invoke(1, job));
        assertEquals(Integer.MIN_VALUE, check.invoke(0, new CoroutineName("other")));
        assertThrows(IllegalStateException.class, () -> check.invoke(0, JobKt.Job(null)));
    }
}
