/*
 * Exercises small concurrency, dispatch and storage helpers one at a time, on plain JVM threads
 * and on the Robolectric main looper. Several helper classes, such as DispatchTask, DelegateHolder
 * and DispatchingCallback, take an int kind in their constructor that selects what they do. Each
 * test therefore builds the same class with different kinds and checks the effect. Suspending code
 * is driven to its end through run, failed futures are checked with assertFails, and channel
 * replies are captured by Reply. Tests that post to the main looper idle it before asserting.
 */
package app.dispatch;

import static android.os.Looper.getMainLooper;
import static com.google.common.util.concurrent.MoreExecutors.directExecutor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import aa.MethodResult;
import activity.*;
import adapters.FunctionAdapter;
import android.content.*;
import android.content.pm.*;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.*;
import android.os.Process;
import android.util.Base64;
import app.callback.ListenerAdapter;
import app.camera.compat.DelegateHolder;
import app.dispatch2.TypedDelegate;
import app.glide.resource.*;
import app.prefs.*;
import app.scanner.DispatchingCallback;
import app.secure.adapter.CipherMigrationTask;
import app.startup.*;
import bridge.StreamSource;
import bytes.EndOfStreamException;
import c0.o;
import chain.FutureChain;
import com.google.common.util.concurrent.*;
import components.*;
import concurrent.FutureCompleter;
import executors.SerialExecutor;
import futures.*;
import imaging.CompressRequest;
import javax.inject.Provider;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import javax.imageio.ImageIO;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.jvm.functions.*;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.*;
import kotlinx.coroutines.channels.*;
import o7.MethodCall;
import ops.InvocationArgs;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import scheduling.*;
import store.*;
import threads.ThreadConfig;
import transport.Priority;
import utils.ResultUtils;

@RunWith(RobolectricTestRunner.class)
public class ConcurrencyJobsTest {
  final Context ctx = RuntimeEnvironment.getApplication();

  static final Class<IllegalStateException> ISE = IllegalStateException.class;

  // Runs a suspending call to its end on this thread.
  static Object run(Function2<CoroutineScope, Continuation<Object>, Object> f) throws Exception {
    // An empty context makes runBlocking run the coroutine on the calling thread and return its
    // result directly.
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, f);
  }

  static void assertFails(Future<?> f, Class<?> type) throws Exception {
    // get wraps the failure in ExecutionException, and the cause is what the future was failed
    // with.
    ExecutionException e = assertThrows(ExecutionException.class, f::get);
    assertTrue(type.isInstance(e.getCause()));
  }

  static Provider p(Object v) {
    // Returns the same v on every get.
    return () -> v;
  }

  static void drain(CipherMigrationTask task) {
    // The drain ends by throwing ClosedReceiveChannelException once the closed channel has no
    // items left, and this helper expects that throw.
    assertThrows(ClosedReceiveChannelException.class, () -> run((s, c) -> CipherMigrationTask.drainChannel(task, c)));
  }

  static Ref.ObjectRef<Object> ref(Job job) {
    Ref.ObjectRef<Object> r = new Ref.ObjectRef<>();
    // A CoroutineScope whose context is just the given job, so cancelling through the scope
    // cancels that job.
    r.element = (CoroutineScope) () -> job;
    return r;
  }

  // The channel result: keeps each value and error code.
  static final class Reply implements MethodResult {
    final List<Object> got = new ArrayList<>();
    public void success(Object r) { got.add(r); }
    /**
     * Errors keep only the code, so got mixes values and error codes in the order they arrived.
     */
    public void error(Object d, String code, String m) { got.add(code); }
    public void notImplemented() {}
  }

  @Test
  public void r1FuturesAndCompleters() throws Exception {
    CompletableJob job = JobKt.Job(null);
    // A kind 0 ListenerAdapter over a Job gives a future that completes when the job completes.
    Future<?> jobDone = ResultUtils.getFuture(new ListenerAdapter(job, 0));
    job.complete();
    assertTrue(jobDone.isDone());
    Function1<Object, Object> async = x -> Futures.immediateFuture(x + "!");
    // Kind 1 applies the async function and returns its future, which here yields "a!".
    assertEquals("a!", new ListenerAdapter(new FunctionAdapter(async, 0), 1).apply("a").get());
    // Kind 0 transform returns null when the function returns null.
    assertNull(new ListenerAdapter((Function1<Object, Object>) x -> null, 0).transform("t"));
    FutureChain chain = new FutureChain();
    // A future is attached to the chain first, and completing the chain's resultCompleter with "v"
    // then resolves it.
    Future<?> chained = ResultUtils.getFuture(new DelegateHolder(chain, 0));
    new DelegateHolder(chain.resultCompleter, 0).onSuccess("v");
    FutureHolder holder = new FutureHolder();
    Future<?> listed = ResultUtils.getFuture(new TypedDelegate(holder, 0));
    // Failing the holder's completer with IOException makes the listed future fail with that
    // cause.
    new DelegateHolder(holder.completer, 0).onFailure(new IOException());
    assertEquals("v", chained.get());
    assertFails(listed, IOException.class);
    // Kind 0 TypedDelegate on a CompatHelper hands the input back in a future that is already
    // done.
    assertEquals("x", new TypedDelegate(new CompatHelper(0), 0).apply("x").get());
  }

  @Test
  public void r1SecondAttachRefusedAndThrowingSetFails() throws Exception {
    FutureChain chain = new FutureChain();
    ResultUtils.getFuture(new DelegateHolder(chain, 0));
    // A second attach on the same chain fails with IllegalStateException.
    assertFails(ResultUtils.getFuture(new DelegateHolder(chain, 0)), ISE);
    FutureCompleter broken = new FutureCompleter() {
      public boolean set(Object v) { throw new IllegalArgumentException(); }
    };
    // When set throws, onSuccess fails the completer's future with the thrown exception.
    new DelegateHolder(broken, 0).onSuccess("v");
    assertFails(broken.future, IllegalArgumentException.class);
  }

  @Test
  public void r2InstanceBindingOnce() {
    // Kind 0 with false gives an unbound holder whose get throws until bindOnce supplies a value.
    DelegateHolder holder = new DelegateHolder(0, false);
    assertThrows(ISE, holder::get);
    DelegateHolder.bindOnce(holder, () -> "instance");
    assertEquals("instance", holder.get());
    assertThrows(ISE, () -> DelegateHolder.bindOnce(holder, () -> "other"));
    List<Object> handed = new ArrayList<>();
    // DispatchTask kind 5 sets the deferred provider once and passes the provider to its callback;
    // a second set throws.
    DeferredProvider deferred = new DeferredProvider(provider -> handed.add(provider.get()));
    new DispatchTask(5, deferred, p("one")).run();
    assertEquals("one", deferred.get());
    assertEquals(List.of("one"), handed);
    assertThrows(ISE, new DispatchTask(5, deferred, p("two"))::run);
    ProviderSet set = new ProviderSet();
    // After a kind 6 run, values is still null, and get later returns every value added so far.
    new DispatchTask(6, set, p("before")).run();
    assertNull(set.values);
    assertEquals(Set.of("before"), set.get());
    new DispatchTask(6, set, p("after")).run();
    assertEquals(Set.of("before", "after"), set.get());
  }

  @Test
  public void r3Executors() throws Exception {
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().build();
    List<Object> seen = new ArrayList<>();
    // Kind 7 applies thread priority 10 and the StrictMode policy on the thread that runs it,
    // before the runnable, so the runnable sees both.
    Thread thread = new Thread(new DispatchTask(7, new ThreadConfig(10, policy), (Runnable) () ->
        seen.add(Process.getThreadPriority(Process.myTid()) + " " + StrictMode.getThreadPolicy())));
    thread.start();
    thread.join();
    assertEquals(List.of("10 " + policy), seen);
    Worker worker = new Worker();
    // Kind 8 calls the callable and completes worker.future with its result, 42.
    new DispatchTask(8, (Callable<Object>) () -> 42, worker).run();
    assertEquals(42, worker.future.get());
    Job a = JobKt.Job(null), b = JobKt.Job(null);
    // Kind 0 cancels the jobs behind both scope refs.
    new DispatchTask(0, ref(a), ref(b)).run();
    assertTrue(a.isCancelled() && b.isCancelled());
    HostLifecycle lifecycle = new HostLifecycle();
    List<String> events = new ArrayList<>();
    // Kind 1 registers the listener on the host's lifecycle, so events dispatched later reach it.
    new DispatchTask(1, (LifecycleHost) () -> lifecycle, (HostListener) (h, e) -> events.add(e)).run();
    lifecycle.dispatch("ON_CREATE");
    assertEquals(List.of("ON_CREATE"), events);
    Reply reply = new Reply();
    // Kinds 4 and 17 both send their string to the reply as a success.
    new DispatchTask(4, reply, "four").run();
    new DispatchTask(17, new CompressRequest(null, reply), "seventeen").run();
    assertEquals(List.of("four", "seventeen"), reply.got);
  }

  @Test
  public void r3SerialQueueAndLatchSurviveThrows() {
    SerialExecutor serial = new SerialExecutor(directExecutor());
    Runnable boom = () -> { throw new IllegalStateException(); };
    // The throwing task propagates out of execute, yet the queue does not stall: the next task
    // still runs.
    assertThrows(ISE, () -> serial.execute(boom));
    List<String> ran = new ArrayList<>();
    serial.execute(() -> ran.add("next"));
    assertEquals(List.of("next"), ran);
    CountDownLatch latch = new CountDownLatch(1);
    // Kind 28 runs the task and counts the latch down even when the task throws.
    assertThrows(ISE, new DispatchTask(28, (LatchedTask) boom::run, latch)::run);
    assertEquals(0, latch.getCount());
  }

  @Test
  public void r4FlowsAndStores() throws Exception {
    List<Object> got = new ArrayList<>();
    kotlinx.coroutines.flow.FlowCollector<Object> collector = (v, c) -> got.add(v) ? Unit.INSTANCE : null;
    // Kind 5 emits the source's list items in order, and the single-argument holder runs the
    // lambda with the collector.
    run((s, c) -> new DelegateHolder(new StreamSource(List.of(1, 2)), 5).collect(collector, c));
    run((s, c) -> new DelegateHolder((checked, k) -> checked.emit(3, k)).collect(collector, c));
    assertEquals(List.of(1, 2, 3), got);
    TypedDelegate store = new TypedDelegate(17);
    // The store starts uninitialized, and a second DataState with the same number 1 does not
    // replace the first.
    assertSame(StateConstants.uninitialized, store.getCurrentState());
    DataState first = new DataState("a", 1);
    store.addState(first);
    store.addState(new DataState("old", 1));
    assertSame(first, store.getCurrentState());
    FinalState end = new FinalState(null);
    // After a FinalState, later states are ignored even with a higher number, and both collects
    // return the final state directly.
    store.addState(end);
    store.addState(new DataState("new", 9));
    suspension.Resumable k = new suspension.Resumable() {};
    assertSame(end, store.flowState().collect((v, c) -> v, k));
    assertSame(end, store.collect((v, c) -> v, k));
    // Kind 0 ListenerAdapter's create returns the wrapped store itself.
    assertSame(store, new ListenerAdapter(store, 0).create(null));
    new TypedDelegate((coreutil.ValueConsumer) got::add, 0).accept("accepted");
    assertEquals("accepted", got.get(3));
    Exception e = new Exception();
    // Kind 0 onError logs the exception under the ObserverToConsumerAdapter tag instead of
    // throwing it.
    new TypedDelegate(store, 0).onError(e);
    assertSame(e, ShadowLog.getLogsForTag("ObserverToConsumerAdapter").get(0).throwable);
  }

  @Test
  public void r5ChannelBatching() throws Exception {
    List<Object> undelivered = new ArrayList<>();
    // The first function receives the items that were still undelivered when the task was closed.
    CipherMigrationTask task = new CipherMigrationTask(l -> undelivered.addAll(l) ? Unit.INSTANCE : null, null);
    o a = new o("a"), b = new o("b");
    assertTrue(task.hasPendingItem(a) && task.hasPendingItem(b));
    task.closeWith(new IOException());
    // Closing hands back a and b in the order they were sent.
    assertEquals(List.of(a, b), undelivered);
    class Deps implements o5.e_2, u5.f_2 {}
    Deps d = new Deps();
    l7.a_2 work = () -> null;
    // With all five providers supplied, get builds an instance of s5.a_2.
    assertTrue(new CipherMigrationTask(() -> directExecutor(), () -> d, () -> work, () -> d, () -> d).get() instanceof s5.a_2);
    CompletableDeferred<Object> source = CompletableDeferredKt.CompletableDeferred("v");
    CompletableDeferred<Object> target = CompletableDeferredKt.CompletableDeferred((Job) null);
    FutureCompleter completer = new FutureCompleter();
    // source is already complete, so both handlers run at once: kind 1 completes target with
    // source's value and kind 2 sets the completer's future.
    source.invokeOnCompletion((Function1) new DispatchingCallback(1, source, target));
    source.invokeOnCompletion((Function1) new DispatchingCallback(2, completer, source));
    assertEquals("v", target.getCompleted());
    assertEquals("v", completer.future.get());
    Handler main = new Handler(getMainLooper());
    Runnable never = Assert::fail;
    main.postDelayed(never, 10);
    // Kind 3 removes the pending runnable from the handler, so idling for a second never runs it
    // and the test does not fail.
    new DispatchingCallback(3, main, never).invoke(null);
    shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    r.g_2 owner = new r.g_2();
    r.f_2 entry = new r.f_2();
    owner.b.entries.add(entry);
    // Kind 4 removes the entry from the owner's list.
    new DispatchingCallback(4, owner, entry).invoke(null);
    assertTrue(owner.b.entries.isEmpty());
  }

  @Test
  public void r5DrainHandsBatchesAndStopsWhenConsumerTakesNothing() throws Exception {
    List<Object> batches = new ArrayList<>();
    // This consumer copies and clears each batch, so the buffer is empty again before the next
    // round.
    CipherMigrationTask task = new CipherMigrationTask(null, (buf, k) -> {
      batches.add(new ArrayList<>((List<?>) buf));
      ((List<?>) buf).clear();
      return Unit.INSTANCE;
    });
    o a = new o("a");
    task.hasPendingItem(a);
    ((SendChannel<?>) task.callback).close(null);
    drain(task);
    // One batch holding a is handed over before the closed channel ends the drain.
    assertEquals(List.of(List.of(a)), batches);
    int[] calls = {0};
    // This consumer leaves the buffer untouched, and a second call would throw, so calls staying
    // at 1 shows the drain stops rather than retrying.
    CipherMigrationTask stuck = new CipherMigrationTask(null, (buf, k) -> {
      if (calls[0]++ > 0) throw new IllegalStateException("retried");
      return Unit.INSTANCE;
    });
    stuck.hasPendingItem(a);
    ((SendChannel<?>) stuck.callback).close(null);
    drain(stuck);
    assertEquals(1, calls[0]);
  }

  @Test
  public void r6ByteReading() throws Exception {
    DelegateHolder reader = new DelegateHolder(new ByteArrayInputStream(new byte[] {1, 2, (byte) 200, 4, 5, 6, 7}), 0);
    // Reads big-endian: bytes 1 and 2 give 0x0102.
    assertEquals(0x0102, reader.readUnsignedShort());
    // Byte 200 reads as unsigned 200, not -56.
    assertEquals(200, reader.readUnsignedByte());
    // After skipping byte 4, three bytes remain: length 0 reads nothing, and length 8 reads the 3
    // available, which puts 7 at index 2.
    assertEquals(1, reader.skip(1));
    byte[] buf = new byte[8];
    assertEquals(0, reader.readFully(buf, 0));
    assertEquals(3, reader.readFully(buf, 8));
    assertEquals(7, buf[2]);
    // At the end of the stream both reads throw EndOfStreamException.
    assertThrows(EndOfStreamException.class, () -> reader.readFully(buf, 8));
    assertThrows(EndOfStreamException.class, reader::readUnsignedByte);
    InputStream stalled = new ByteArrayInputStream(new byte[4]) {
      public long skip(long n) { return 0; }
    };
    // When the stream's own skip returns 0, skip falls back to reading: first 3 of the 4 bytes,
    // then only the 1 left of the 5 requested.
    assertEquals(3, new DelegateHolder(stalled, 0).skip(3));
    assertEquals(1, new DelegateHolder(stalled, 0).skip(5));
    // Calls the callback with the args and returns its result, "x".
    assertEquals("x", new DelegateHolder((callbacks.ArgumentCallback) args -> args.values[0], 0).invokeWith(new InvocationArgs("x")));
  }

  Reply compress(int format) throws Exception {
    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    // A 40x20 JPEG is written to a temporary file and given EXIF orientation 6, a quarter turn.
    ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
    File file = File.createTempFile("img", ".jpg");
    Files.write(file.toPath(), jpeg.toByteArray());
    ExifInterface exif = new ExifInterface(file.getPath());
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
    exif.saveAttributes();
    Reply reply = new Reply();
    List<Object> args = List.of(Files.readAllBytes(file.toPath()), 10, 20, 90, 0, true, format, false, 1);
    // Kind 3 runs the compressWithList call with the context; idling the main looper lets any
    // reply posted there arrive before the reply is returned.
    new DispatchTask(3, new CompressRequest(new MethodCall("compressWithList", args), reply), ctx).run();
    shadowOf(getMainLooper()).idle();
    return reply;
  }

  @Test
  public void r7CompressTurnsByExifAndRefusesUnknownFormat() throws Exception {
    byte[] out = (byte[]) compress(0).got.get(0);
    BitmapFactory.Options size = new BitmapFactory.Options();
    size.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(out, 0, out.length, size);
    // Stored 40x20 and turned a quarter: 10x20 meets the minimum.
    assertEquals(10, size.outWidth);
    assertEquals(20, size.outHeight);
    // Format 2 is answered with the unsupported_format error code.
    assertEquals(List.of("unsupported_format"), compress(2).got);
  }

  boolean hasAny(Set<String> keys, boolean allowed) throws Exception {
    // The predicate answers allowed for every key it is asked about.
    androidx.lifecycle.q_2 predicate = (v, c) -> allowed;
    SharedPrefsKeyChecker checker = new SharedPrefsKeyChecker(ctx, "legacy", keys, predicate, new n2.l_2() {});
    return (Boolean) run((s, c) -> checker.hasAnyPreference(null, c));
  }

  @Test
  public void r8PreferenceChecksAndStartupSteps() throws Exception {
    ctx.getSharedPreferences("legacy", Context.MODE_PRIVATE).edit().putString("token", "t").commit();
    // With "token" stored, a set containing it or ALL_KEYS finds a preference, while a set holding
    // only "other" does not.
    assertTrue(hasAny(Set.of("token"), true));
    assertFalse(hasAny(Set.of("other"), true));
    assertTrue(hasAny(AllKeysKt.ALL_KEYS, true));
    // The predicate says no: nothing is read.
    assertFalse(hasAny(AllKeysKt.ALL_KEYS, false));
    SetupRepository repository = new SetupRepository(ctx);
    // These suspending steps write into the startup preferences: 0.75 under "threshold" and
    // "ready" under "tag".
    run((Function2) ContextLaunchLambdaKt.contextLaunch(repository, "threshold", 0.75));
    run((Function2) StartupStepLambdaKt.startupStep(repository, "tag", "ready"));
    SharedPreferences startup = ctx.getSharedPreferences("startup", Context.MODE_PRIVATE);
    // The double is stored as its raw long bits, so it is read back with longBitsToDouble.
    assertEquals(0.75, Double.longBitsToDouble(startup.getLong("threshold", 0)), 0);
    assertEquals("ready", startup.getString("tag", null));
  }

  @Test
  public void r9SchedulerConfigAndClocks() throws Exception {
    SchedulerConfig config = (SchedulerConfig) new ComponentHelper(0).get();
    // The default config has one entry per Priority, and VERY_LOW requires device idle.
    assertEquals(Priority.values().length, config.values.size());
    assertEquals(Set.of(Flag.DEVICE_IDLE), config.values.get(Priority.VERY_LOW).flags);
    assertTrue(Math.abs(config.clock.getTime() - System.currentTimeMillis()) < 1000);
    // Kind 0 CompatHelper reports elapsed realtime, while the config clock follows wall-clock
    // time.
    assertEquals(SystemClock.elapsedRealtime(), new CompatHelper(0).getTime());
    FutureTask<Thread> ranOn = new FutureTask<>(Thread::currentThread);
    ((Executor) new ComponentHelper(2).get()).execute(ranOn);
    assertNotSame(Thread.currentThread(), ranOn.get());
    assertEquals(new ArrayList<>(), new ComponentHelper(0).newList());
    List<String> started = new ArrayList<>();
    // The listener is called at once when it is added.
    new CompatHelper(0).addListener(() -> started.add("start"));
    assertEquals(1, started.size());
    List<String> users = new ArrayList<>(List.of("a", "b"));
    // The list is Java-serialized and Base64-encoded, both helpers give the same text, and a
    // non-serializable element makes encodeList return null.
    String text = new CompatHelper(0).serializeList(users);
    assertEquals(text, new ComponentHelper(0).encodeList(users));
    assertEquals(users, new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, 0))).readObject());
    assertNull(new ComponentHelper(0).encodeList(List.of(new Object())));
    PackageInfo info = new PackageInfo();
    info.packageName = "signed.app";
    info.signatures = new Signature[] {new Signature("abcd")};
    shadowOf(ctx.getPackageManager()).installPackage(info);
    // The signatures come back exactly as installed for that package.
    assertArrayEquals(info.signatures, new ComponentHelper(0).getPackageSignatures(ctx.getPackageManager(), "signed.app"));
  }
}
