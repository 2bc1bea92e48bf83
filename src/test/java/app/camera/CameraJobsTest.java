/*
 * Robolectric tests for the camera jobs, each checking one area through its observable results:
 * the presence monitor's list updates and rollback, lens validation, feature-group resolution,
 * image reader wrapping, shutdown ordering, state dispatch, the capture session graph, identifier
 * formatting, and output config, node and callback plumbing. JUnit makes a new instance per test,
 * so the fields start fresh each time, and setUp then fills the shared factory with device cameras
 * "0" and "1". Many steps go through DelegateHolder, DispatchTask, ListenerAdapter or
 * DispatchingCallback, whose int kind argument picks the behaviour under test.
 */
package app.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.hardware.camera2.*;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import androidx.lifecycle.g0_2;
import app.callback.*;
import app.camera.compat.*;
import app.camera.session.*;
import app.core.*;
import app.creation.*;
import app.dispatch.DispatchTask;
import app.graph.CaptureGraph;
import app.module.ConfigModule;
import app.scanner.*;
import app.secure.adapter.CipherMigrationTask;
import app.session.SessionHandle;
import app.stream.*;
import auth.bridge.CameraPermissionHandler;
import camera.*;
import cameracore.*;
import cameraimpl.*;
import camerainternal.CameraRepository;
import com.google.common.util.concurrent.MoreExecutors;
import concurrent.FutureCompleter;
import coreutil.ValueConsumer;
import devices.DeviceManager;
import features.GroupableFeature;
import featuretypes.*;
import java.util.*;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import stabilization.StabilizationMode;
import state.StateValue;
import usecases.FeatureGroup;

@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    Context app = RuntimeEnvironment.getApplication();
    /**
     * The factory is shared with repo and with every monitor, so cameras added to deviceCameras in
     * a test are seen by all of them.
     */
    CameraFactory factory = new CameraFactory();
    CameraRepository repo = new CameraRepository(factory);
    /**
     * Presence listener calls recorded by monitor as "+id", "-id" and "changed", in call order.
     */
    List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera", true);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.front", true);
        // Camera "0" is the one the removal test calls the only back camera; "1" is the other
        // entry.
        factory.deviceCameras.put("0", 1);
        factory.deviceCameras.put("1", 0);
    }

    /**
     * Builds a one-id identifier with no compat id; the list is never empty, since c8 shows an
     * empty one throws.
     */
    static CameraIdentifier id(String id) {
        return new CameraIdentifier(new ArrayList<>(List.of(id)), null);
    }

    /**
     * Wires a monitor to the shared factory and repo, marks it started, gives it a validator with
     * no lens selector and an event-recording listener, and returns a kind 0 DelegateHolder
     * through which the test drives updates.
     */
    DelegateHolder monitor(CameraPresenceMonitor m) {
        m.started.set(true);
        m.cameraFactory = factory;
        m.cameraRegistry = repo;
        m.cameraValidator = new CameraPermissionHandler(app, null);
        m.presenceListeners.add(new CameraPresenceListener() {
            public void onCameraAdded(String id) { events.add("+" + id); }
            public void onCameraRemoved(String id) { events.add("-" + id); }
            public void onCamerasChanged(Set added, Set removed) { events.add("changed"); }
        });
        return new DelegateHolder(m, 0);
    }

    @Test
    public void c1CameraListUpdate() {
        CameraPresenceMonitor m = new CameraPresenceMonitor();
        DelegateHolder h = monitor(m);
        // The trigger offers "0", "1" and "9"; only the first two have device cameras from setUp.
        m.refreshTrigger = new CameraSource();
        m.refreshTrigger.cameraIds.addAll(List.of("0", "1", "9"));
        m.refreshTrigger.observer = h;
        // An error reported through the holder still leads to a refresh from the trigger's ids;
        // the expected list leaves out "9", and one add event per camera comes before a single
        // changed event.
        h.onError(new RuntimeException());
        assertEquals(List.of(id("0"), id("1")), m.currentCameras);
        assertEquals(Set.of("0", "1"), repo.cameras.keySet());
        assertEquals(List.of("+0", "+1", "changed"), events);
    }

    @Test
    public void c1RemovalRollbackAndNoChange() {
        CameraPresenceMonitor m = new CameraPresenceMonitor();
        DelegateHolder h = monitor(m);
        h.updateCameraList(List.of(id("0"), id("1")));
        // Clearing the log makes the later checks count only events after the initial list.
        events.clear();
        // Removing the only back camera is refused.
        h.updateCameraList(List.of(id("1")));
        // After the refused removal the factory still offers both ids, and sending the current
        // list again fires no events.
        assertEquals(List.of("0", "1"), factory.getAvailableCameraIds());
        h.updateCameraList(List.of(id("0"), id("1")));
        assertTrue(events.isEmpty());
        List<List<String>> seen = new ArrayList<>();
        m.listeners.add(seen::add);
        // The second listener throws on every call, so the next update cannot be delivered to all
        // listeners.
        m.listeners.add(ids -> { throw new IllegalStateException(); });
        factory.deviceCameras.put("2", 1);
        // Adding "2": the first listener sees [0,1,2], then the restored [0,1]; repo and current
        // cameras end at "0" and "1", and the only event recorded is "-2".
        h.updateCameraList(List.of(id("0"), id("1"), id("2")));
        assertEquals(List.of(List.of("0", "1", "2"), List.of("0", "1")), seen);
        assertEquals(Set.of("0", "1"), repo.cameras.keySet());
        assertEquals(List.of(id("0"), id("1")), m.currentCameras);
        assertEquals(List.of("-2"), events);
    }

    @Test
    public void c2LensFacingValidation() throws Exception {
        // The repo gets both ids, so the unselected validator passes.
        repo.onCameraIdsUpdated(List.of("0", "1"));
        CameraPermissionHandler v = new CameraPermissionHandler(app, null);
        v.validateCameras(repo);
        // Against a set of only "0" the unselected validator reports a change, while a BACK
        // selector compared with a set of only "1" reports none, and a set of only "0" is rejected
        // under FRONT.
        assertTrue(v.hasCameraSetChanged(repo.getCameras(), Set.of(id("0"))));
        assertFalse(new CameraPermissionHandler(app, LensSelector.BACK).hasCameraSetChanged(repo.getCameras(), Set.of(id("1"))));
        assertFalse(CameraPermissionHandler.isSetAllowed(Set.of(repo.cameras.get("0")), LensSelector.FRONT));
    }

    @Test
    public void c2FailuresAndVirtualDevice() throws Exception {
        // With an empty repo validation throws, its cause's message ending in "facing 1", and two
        // entries of type 5 are logged under the CameraValidator tag.
        assertTrue(assertThrows(CameraValidationException.class, () -> new CameraPermissionHandler(app, null).validateCameras(repo))
                .getCause().getMessage().endsWith("facing 1"));
        assertEquals(2, ShadowLog.getLogsForTag("CameraValidator").stream().filter(l -> l.type == 5).count());
        // A wrapper reporting device id 7 instead of the application's own.
        Context virtual = new ContextWrapper(app) {
            @Override
            public int getDeviceId() { return 7; }
        };
        CameraPermissionHandler v = new CameraPermissionHandler(virtual, null);
        // Under this context the same empty repo passes validation and an empty set counts as
        // unchanged.
        v.validateCameras(repo);
        assertFalse(v.hasCameraSetChanged(repo.getCameras(), Set.of()));
    }

    @Test
    public void c3FeatureCombinations() {
        GroupableFeature hlg = new GroupableFeature(FeatureType.DYNAMIC_RANGE, "HLG");
        GroupableFeature fps = new GroupableFeature(FeatureType.FPS_RANGE, 60);
        // HLG with only image capture needs preview or video capture, while with preview there is
        // no conflict; stabilization ON needs video capture even alongside preview.
        assertEquals("PREVIEW or VIDEO_CAPTURE",
                DelegateHolder.buildFeatureConflict(hlg, List.of(new ImageCaptureUseCase())).requiredUseCases);
        assertNull(DelegateHolder.buildFeatureConflict(hlg, List.of(new PreviewUseCase())));
        assertEquals("VIDEO_CAPTURE", DelegateHolder.buildFeatureConflict(
                new StabilizationFeature(StabilizationMode.ON), List.of(new PreviewUseCase())).requiredUseCases);
        CameraInfoSource info = new CameraInfoSource();
        info.supportedFeatures.addAll(List.of(hlg, fps));
        // Both features are supported alone but not together.
        info.unsupportedCombinations.add(Set.of(hlg, fps));
        // Resolving with the priority list [hlg, fps] keeps hlg, the first entry, and drops fps.
        FeatureGroupResult r = new DelegateHolder(info, 0).resolveFeatureGroupByPriority(
                new common.FeatureSessionConfig(Set.of(), List.of()), new ArrayList<>(List.of(hlg, fps)), 0, List.of());
        assertEquals(new FeatureGroup(Set.of(hlg)), ((SupportedFeatureGroup) r).featureGroup);
    }

    @Test
    public void c3SameTypeAndPriorityOrder() {
        GroupableFeature hdr = new GroupableFeature(FeatureType.DYNAMIC_RANGE, "HDR10");
        GroupableFeature hlg = new GroupableFeature(FeatureType.DYNAMIC_RANGE, "HLG");
        GroupableFeature fps = new GroupableFeature(FeatureType.FPS_RANGE, 60);
        CameraInfoSource info = new CameraInfoSource();
        info.supportedFeatures.addAll(List.of(hdr, hlg));
        DelegateHolder h = new DelegateHolder(info, 0);
        // The session config already holds hdr, of the same type as hlg.
        common.FeatureSessionConfig cfg = new common.FeatureSessionConfig(Set.of(hdr), List.of());
        // fps is not in supportedFeatures, and the result is expected to be just the configured
        // hdr.
        FeatureGroupResult r = h.resolveFeatureGroupByPriority(cfg, new ArrayList<>(List.of(fps, hlg)), 0, List.of());
        assertEquals(new FeatureGroup(Set.of(hdr)), ((SupportedFeatureGroup) r).featureGroup);
        info.supportedFeatures.remove(hdr);
        // Once hdr itself is unsupported the whole group is unsupported, though hlg still is
        // supported.
        assertSame(UnsupportedFeatureGroup.INSTANCE, h.resolveFeatureGroupByPriority(cfg, new ArrayList<>(List.of(hlg)), 0, List.of()));
    }

    @Test
    public void c4ImageReaderWrapping() {
        readers.WrappedImageReader reader = new readers.WrappedImageReader(640, 480, 35, 4);
        DelegateHolder h = new DelegateHolder(reader, 0);
        List<Object> told = new ArrayList<>();
        // The listener runs on the calling thread and records what it is passed, expected to be
        // the holder itself once per offered frame.
        h.addListener(told::add, Runnable::run);
        FrameImage a = new FrameImage(640, 480, 1L), b = new FrameImage(640, 480, 2L);
        reader.offer(a);
        reader.offer(b);
        assertEquals(List.of(h, h), told);
        // The latest image is b, wrapped with b's timestamp 2; the older a is closed rather than
        // handed out, and nothing is left for acquireNextImage.
        SettableFrameImage got = (SettableFrameImage) h.acquireLatestImage();
        assertSame(b, got.image);
        assertTrue(a.closed);
        assertEquals(2L, got.getImageInfo().getTimestamp());
        assertNull(h.acquireNextImage());
        assertEquals(List.of(35, 4, 480), List.of(h.getImageFormat(), h.getMaxImages(), h.getHeight()));
        assertNotNull(h.getSurface());
        h.clearOnImageAvailableListener();
        // After clearing the listener a third frame adds nothing, so told stays at two; closing
        // the holder then closes the reader.
        reader.offer(new FrameImage(640, 480, 3L));
        assertEquals(2, told.size());
        h.close();
        assertTrue(reader.closed);
    }

    @Test
    public void c5CameraShutdown() throws Exception {
        repo.onCameraIdsUpdated(List.of("0"));
        var cam0 = repo.cameras.get("0");
        HandlerThread thread = new HandlerThread("camera");
        thread.start();
        // A direct executor runs submitted work on the calling thread, so shutdown steps happen
        // inline.
        GuardedExecutor executor = new GuardedExecutor(MoreExecutors.newDirectExecutorService());
        CameraStateHolder holder = new CameraStateHolder(app, repo, executor, thread);
        RotationTracker tracker = holder.rotationTracker.getValue();
        // State the shutdown is expected to clear: a tracker callback, a collecting job and a
        // lazily made device.
        tracker.callbacks.put("l", "e");
        Job job = JobKt.Job(null);
        holder.pipeline.presenceSource.collectJob = job;
        holder.pipeline.presenceSource.collecting.set(true);
        DeviceManager device = holder.pipeline.lazyState.getValue();
        FutureCompleter done = new FutureCompleter();
        ListenerAdapter shutdown = new ListenerAdapter(holder, 1);
        // Attaching the first completer releases camera "0" at once and sets a deinit future, kept
        // for the identity check below.
        shutdown.attachCompleter(done);
        Object deinit = repo.deinitFuture;
        assertTrue(cam0.released);
        // Camera "1" arrives mid-shutdown; a second completer is expected to reuse the same deinit
        // future.
        repo.onCameraIdsUpdated(List.of("1"));
        var cam1 = repo.cameras.get("1");
        shutdown.attachCompleter(new FutureCompleter());
        assertSame(deinit, repo.deinitFuture);
        // Idling the main looper runs the work posted there; with "1" still releasing, done stays
        // incomplete.
        cam0.finishRelease();
        shadowOf(getMainLooper()).idle();
        assertFalse(done.future.isDone());
        cam1.finishRelease();
        shadowOf(getMainLooper()).idle();
        // Only after both cameras finish releasing does done complete, deinitFuture return to
        // null, and the tracker, job, device and executor all get torn down.
        assertTrue(done.future.isDone());
        assertNull(repo.deinitFuture);
        assertTrue(tracker.callbacks.isEmpty() && job.isCancelled() && device.closed && executor.delegate.isShutdown());
    }

    @Test
    public void c6CameraStatePlumbing() {
        // Each DispatchTask below runs inline; its kind picks what it does with its two arguments,
        // as the assertions show.
        StateObservable observable = new StateObservable();
        StateValue open = new StateValue("OPEN", null);
        // Kind 9 puts the state value on the observable, and kind 12 puts the counter itself
        // there.
        new DispatchTask(9, open, observable).run();
        assertSame(open, observable.value);
        CameraCounter counter = new CameraCounter();
        new DispatchTask(12, counter, observable).run();
        assertSame(counter, observable.value);
        // A kind 0 ListenerAdapter dispatching one capture callback through the counter raises
        // both its pending count and dispatched list to one.
        new ListenerAdapter(counter, 0).dispatch(new camerainternal.CameraCaptureCallback());
        assertEquals(List.of(1, 1), List.of(counter.pendingCount, counter.dispatched.size()));
        List<Object> seen = new ArrayList<>();
        // Kind 11 releases its two arguments in argument order; kind 13 hands the status to the
        // listener and kind 99 the update to the consumer.
        new DispatchTask(11, (Releasable) () -> seen.add("first"), (Releasable) () -> seen.add("second")).run();
        CameraStatus status = new CameraStatus(true);
        new DispatchTask(13, (StatusListener) seen::add, status).run();
        CameraUpdate update = new CameraUpdate("0");
        new DispatchTask(99, (ValueConsumer) seen::add, update).run();
        assertEquals(List.of("first", "second", status, update), seen);
        CameraStoreHolder store = new CameraStoreHolder();
        store.store.entries.put(id("0"), "a");
        store.store.entries.put(id("1"), "b");
        // Kind 19 removes the listed identifiers from the store, leaving only "1".
        new DispatchTask(19, store, Set.of(id("0"))).run();
        assertEquals(Set.of(id("1")), store.store.entries.keySet());
        var cam = new camerainternal.CameraUseCase("0", 1);
        g0_2 observer = seen::add;
        cam.info().state().e(null, observer);
        // Kind 20 runs with the camera and the observer; after the state is set to "CLOSED", the
        // size check below shows seen got nothing more.
        new DispatchTask(20, cam, observer).run();
        cam.info().state().k("CLOSED");
        CameraControlImpl control = new CameraControlImpl();
        CaptureCallback callback = new CaptureCallback();
        new DispatchTask(21, control, callback).run();
        assertTrue(control.captureCallbacks().contains(callback));
        new DispatchTask(2, new camerainfo.CameraInfoGroup(), new bridge.CameraImpl(new CameraConfig())).run();
        // The count is read before construction, so equality shows that creating and closing one
        // surface leave it unchanged.
        int active = DeferrableSurface.activeCount.get();
        new DeferrableSurface().close();
        assertEquals(active, DeferrableSurface.activeCount.get());
        // Still the four entries from earlier: none of the steps since added to seen.
        assertEquals(4, seen.size());
        DeferrableSurface lost = new DeferrableSurface();
        // A surface whose termination future failed makes kind 23 throw with a message naming the
        // unexpected termination.
        lost.terminationFuture.setException(new Exception("lost"));
        assertTrue(assertThrows(IllegalArgumentException.class, () -> new DispatchTask(23, lost, "trace").run())
                .getMessage().contains("terminated with unexpected exception"));
    }

    @Test
    public void c7CaptureSessionGraph() {
        StreamRequest rq0 = new StreamRequest(new Size(64, 48), 35), rq1 = new StreamRequest(new Size(32, 24), 256);
        OutputSurface s0 = new OutputSurface(), s1 = new OutputSurface(), stray = new OutputSurface();
        // LinkedHashMap keeps rq0 before rq1; the stream numbers expected below follow that order.
        Map<Object, Object> streams = new LinkedHashMap<>(Map.of(rq0, s0));
        streams.put(rq1, s1);
        SessionConfigAdapter adapter = new SessionConfigAdapter(new ConfigValidator(), new SessionSettings(1), Map.of(), streams);
        var states = new GraphStateToCameraStateAdapter();
        // The creation result is lazy, and graphs counts how many times the graph factory is
        // called.
        Lazy creation = LazyKt.lazy(new SessionFactoryTask(adapter, new CreationResultFactory(), states, 0));
        int[] graphs = {0};
        UseCaseCameraConfig config = new UseCaseCameraConfig(c -> { graphs[0]++; return new CaptureGraph((List) c); }, states, adapter, creation);
        SessionSource source = new SessionSource();
        source.current = new SessionHandle("0");
        UseCaseComponents comps = new UseCaseComponents(new SessionProvider(new ConfigModule(source)), new AppComponent(), config);
        // Two gets return one graph, and the factory ran once.
        assertSame(comps.provider0.get(), comps.provider0.get());
        assertEquals(1, graphs[0]);
        // With a valid config the creation result's operating mode is 1, against 0 in the invalid
        // case below.
        assertEquals(1, ((CreationResult) creation.getValue()).operatingMode);
        CameraSessionContext context = (CameraSessionContext) comps.provider2.get();
        // Surfaces map to stream numbers in input order, s1 to 1 and s0 to 0, and stray, which has
        // no stream, is left out.
        assertEquals(List.of(new StreamNumber(1), new StreamNumber(0)), List.copyOf(context.mapToStates(List.of(s1, stray, s0))));
        assertSame(source.current, comps.provider3.get());
        // Equality is expected to follow the state adapter and config adapter, not the graph
        // factory or the creation result.
        assertEquals(config, new UseCaseCameraConfig(c -> null, states, adapter, null));
        assertNotEquals(config, new UseCaseCameraConfig(c -> null, new GraphStateToCameraStateAdapter(), adapter, null));
        ConfigValidator invalid = new ConfigValidator();
        invalid.errors.add("conflict");
        SessionConfigAdapter bad = new SessionConfigAdapter(invalid, new SessionSettings(1), Map.of(), streams);
        // Run directly, the task on a config with an error gives operating mode 0 and no settings.
        CreationResult plain = (CreationResult) new SessionFactoryTask(bad, new CreationResultFactory(), states, 0).invoke();
        assertEquals(0, plain.operatingMode);
        assertNull(plain.settings);
        // With no current session, getting it throws a NullPointerException.
        assertThrows(NullPointerException.class, () -> new SessionProvider(new ConfigModule(new SessionSource())).getSession());
    }

    @Test
    public void c8CameraIdentifier() {
        CameraIdentifier one = new CameraIdentifier(new ArrayList<>(List.of("3")), new CompatId("c3"));
        // A single id is the internal id, and toString shows the compat id when there is one.
        assertEquals("3 CameraIdentifier{cameraIds=3, compatId=c3}", one.getInternalId() + " " + one);
        CameraIdentifier two = new CameraIdentifier(new ArrayList<>(List.of("1", "2")), null);
        assertEquals("CameraIdentifier{cameraIds=1,2}", two.toString());
        // With two ids there is no single internal id, and an empty list is refused at
        // construction.
        assertThrows(IllegalStateException.class, two::getInternalId);
        assertThrows(IllegalArgumentException.class, () -> new CameraIdentifier(new ArrayList<>(), null));
    }

    @Test
    public void c9OutputConfigAndNodes() throws Exception {
        CipherMigrationTask builder = new CipherMigrationTask(8);
        // An empty builder reports all five missing properties in one message; once each of the
        // five fields is set, the build keeps the given surface.
        assertEquals("Missing required properties: surface sharedSurfaces mirrorMode surfaceGroupId dynamicRange",
                assertThrows(IllegalStateException.class, builder::buildConfig).getMessage());
        DeferrableSurface surface = new DeferrableSurface();
        builder.primary = surface;
        builder.secondary = List.of();
        builder.tertiary = 0;
        builder.callback = -1;
        builder.state = new c0_2();
        assertSame(surface, builder.buildConfig().surface);

        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" is registered on Robolectric's camera manager so the opener can read its
        // characteristics.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CipherMigrationTask opener = new CipherMigrationTask(new b0.v_2(), new y.j_2("0", 3), null, new z.a1_2(new z.l0_2(manager)), new y.l1_2());
        z.n0_2 node = opener.createNode(new z.d1_2(), Map.of(), Map.of());
        assertEquals(3, node.count);
        assertNotNull(node.compat.characteristics);

        List<Object> outputs = new ArrayList<>();
        l0.e0_2 camera = new l0.e0_2(1, 90, false);
        // Outputs made by the dual builder are collected in order in outputs.
        CipherMigrationTask dual = new CipherMigrationTask(camera, camera, (w0.f_2) outputs::add);
        Size size = new Size(64, 48);
        v0.l_2 primary = new v0.l_2(size, true), secondary = new v0.l_2(size, false), output = new v0.l_2(size, false);
        w0.a_2.Out out = new w0.a_2.Out(35, new Rect(0, 0, 64, 48), 90, false);
        Map.Entry<Object, Object> edge = Map.entry(new w0.a_2(out, out), output);
        dual.linkOutputEdges(camera, camera, primary, secondary, edge);
        // Giving the output edge a real surface and idling the main looper produces one output of
        // format 35; its primary input carries the camera, its secondary input none.
        output.l.surface.set(new Surface(new SurfaceTexture(0)));
        shadowOf(getMainLooper()).idle();
        v0.i_2.Output made = (v0.i_2.Output) outputs.get(0);
        assertEquals(35, made.format);
        assertSame(camera, ((f0.h) made.primaryInput).camera);
        assertNull(((f0.h) made.secondaryInput).camera);
        // Linking the same edge a second time is refused.
        assertThrows(IllegalArgumentException.class, () -> dual.linkOutputEdges(camera, camera, primary, secondary, edge));
    }

    @Test
    public void c9CallbacksAndRunnables() {
        HashMap<Object, Object> configs = new HashMap<>();
        f0.n1 preview = new f0.n1(new l0.o1_2(new l0.n1()));
        l0.c0_2 info = new l0.c0_2(1, 90, false);
        // Kind 5 throws while configs has no entry for the preview, and returns a value once one
        // is added.
        assertThrows(IllegalArgumentException.class, () -> new DispatchingCallback(5, configs, info).invoke(preview));
        configs.put(preview, new r0.e_2(null, null));
        assertNotNull(new DispatchingCallback(5, configs, info).invoke(preview));
        CompletableDeferred<Object> a = CompletableDeferredKt.CompletableDeferred((Job) null), b = CompletableDeferredKt.CompletableDeferred((Job) null);
        v.q0_2 pool = new v.q0_2();
        pool.f.addAll(List.of(a, b, "x"));
        // Kind 6 completes its deferred when given null and cancels it when given an exception;
        // each run also removes its deferred from the pool, leaving only "x".
        new DispatchingCallback(6, List.of(a), pool).invoke(null);
        new DispatchingCallback(6, List.of(b), pool).invoke(new RuntimeException());
        assertEquals(List.of("x"), pool.f);
        assertTrue(a.isCompleted() && !a.isCancelled() && b.isCancelled());
        v.u1 owner = new v.u1();
        Job job = JobKt.Job(null);
        owner.w.add(job);
        // Kind 7 removes the job from the owner's list.
        new DispatchingCallback(7, owner, job).invoke(null);
        assertTrue(owner.w.isEmpty());

        long[] frame = {0};
        CaptureCallbackWrapper wrapper = new CaptureCallbackWrapper(new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureSequenceCompleted(CameraCaptureSession s, int id, long number) { frame[0] = number; }
        });
        // Kind 1 forwards a sequence-completed call with frame number 42 to the wrapped callback.
        new CameraCallbackRunnable(wrapper, Shadow.newInstanceOf("android.hardware.camera2.impl.CameraCaptureSessionImpl"), 42L, 1).run();
        assertEquals(42L, frame[0]);
        y.c1_2 matcher = new y.c1_2();
        y.f1_2 image = new y.f1_2();
        // Kind 2 stores the image in the matcher under the key 7.
        new CameraCallbackRunnable(matcher, image, 7L, 2).run();
        assertSame(image, matcher.images.get(7L));
    }
}
