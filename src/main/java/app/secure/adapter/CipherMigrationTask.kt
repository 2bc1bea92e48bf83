/*
 * Bundles several unrelated roles behind one class, with kind and the constructor that was used
 * deciding what the five untyped slots hold. In kind 0 the slots form a batching pipe:
 * hasPendingItem pushes items into an unbounded channel, drainChannel moves them into a shared
 * ArrayDeque and hands the whole deque to a suspending consumer, and closeWith flushes whatever is
 * left to the handler in primary. Other kinds supply a config, a node, a component or a provider
 * value from the same slots. Kinds 1, 2 and any other value act as success and failure callbacks
 * for secure-storage cipher migration, and they report back through the listener held in callback.
 */
package app.secure.adapter

import android.content.SharedPreferences
import android.util.Log
import c0.h0_2
import camera.c0_2
import com.google.firebase.auth.FirebaseAuthRegistrar
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executor
import javax.crypto.Cipher
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import l0.e0_2
import cameracore.DeferrableSurface
import y.l1_2
import z.a1_2
import z.d1_2
import z.n0_2

/**
 * Every method casts the slots to the types its own role expects, so calling a method that does
 * not match the constructor used fails with ClassCastException.
 */
class CipherMigrationTask(@JvmField val kind: Int) : i9.l_2, p5.b_2, b8.d_2 {

    /**
     * In kind 0 this is the handler for undelivered or leftover items, in kind 1 the fallback
     * storage, and in kind 2 and above the authenticated Cipher.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * In kind 0 this is the Channel, and in the migration kinds it is the listener that receives
     * onSuccess or n.
     */
    @JvmField
    var callback: Any? = null

    /**
     * In kind 0 this is the ArrayDeque that drainChannel and closeWith share as a buffer, and in
     * the migration kinds it is the storage object or migration step.
     */
    @JvmField
    var state: Any? = null

    // kind 0
    constructor(onUndelivered: c0.t_2?, consumer: c0.u_2?) : this(0) {
        primary = onUndelivered
        secondary = consumer
        tertiary = com.bumptech.glide.d_2.b(false)
        // Capacity Int.MAX_VALUE makes the channel unbounded, so sends fail only after it is
        // closed; each dropped element is wrapped in a one-item list before it reaches the
        // handler.
        callback = Channel<Any?>(Int.MAX_VALUE, onUndeliveredElement = { (primary as c0.t_2?)?.invoke(listOf(it)) })
        state = ArrayDeque<Any?>()
    }

    // kind given by the caller
    constructor(
        state: Any?,
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        callback: i9.l_2?,
        kind: Int
    ) : this(kind) {
        // No types are checked here, so the caller must supply slot values of the types that
        // onSuccess and n cast to for the given kind.
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.callback = callback
        this.state = state
    }

    // kind 5
    constructor(primary: pa.a_2?, secondary: pa.a_2?, tertiary: l7.a_2?, callback: pa.a_2?, state: pa.a_2?) : this(5) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.callback = callback
        this.state = state
    }

    // kind 7
    constructor(primary: b0.v_2, secondary: y.j_2, tertiary: h0_2?, callback: a1_2, state: l1_2) : this(7) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.callback = callback
        this.state = state
    }

    // kind 6
    constructor(secondary: e0_2?, tertiary: e0_2?, primary: w0.f_2?) : this(6) {
        this.secondary = secondary
        this.tertiary = tertiary
        this.primary = primary
    }

    /**
     * Appends the name of every null slot in a fixed order, so with primary and state null the
     * message ends in " surface dynamicRange"; l0.l_2 is built only when nothing is missing.
     */
    fun buildConfig(): l0.l_2? {
        var missing = ""
        if (primary == null) missing += " surface"
        if (secondary == null) missing += " sharedSurfaces"
        if (tertiary == null) missing += " mirrorMode"
        if (callback == null) missing += " surfaceGroupId"
        if (state == null) missing += " dynamicRange"
        // tertiary and callback are unboxed as Int here, so any other type stored in them throws
        // even when no slot is null.
        if (missing.isEmpty()) {
            return l0.l_2(
                primary as DeferrableSurface,
                secondary as List<*>,
                tertiary as Int,
                callback as Int,
                state as c0_2
            )
        }
        // Each name carries its own leading space, so the text stays readable with no separator
        // after the colon; the method returns null instead of throwing.
        w7.h.d("Missing required properties:$missing")
        return null
    }

    /**
     * Expects the kind 7 layout, with source, settings, handler, registry and tracker stored in
     * that constructor's slot order.
     */
    fun createNode(request: d1_2, firstMap: Map<*, *>, secondMap: Map<*, *>): n0_2 {
        val source = primary as b0.v_2
        val settings = secondary as y.j_2
        val count = settings.i
        val handler = tertiary as h0_2?
        val tracker = state as l1_2
        val registry = callback as a1_2
        // The registry lookup is keyed by settings.a, and its result is narrowed by y.q_2.c before
        // it goes into the node.
        val lookup = registry.a_3.d(settings.a)
        val matches = y.q_2.c(lookup)
        return n0_2(request, source, count, firstMap, secondMap, handler, tracker, matches)
    }

    /**
     * All five slots must hold b8.s_2 values, and they are forwarded in slot order together with
     * the container.
     */
    override fun create(container: b8.b_2): Any? {
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            primary as b8.s_2,
            secondary as b8.s_2,
            tertiary as b8.s_2,
            callback as b8.s_2,
            state as b8.s_2,
            container
        )
    }

    /**
     * Builds one surface config per edge from the two halves (a and b) of the entry key, then
     * links the output edge exactly once.
     */
    fun linkOutputEdges(primaryCamera: e0_2?, secondaryCamera: e0_2?, edge1: v0.l_2, edge2: v0.l_2, entry: Map.Entry<*, *>) {
        val output = entry.value as v0.l_2
        o0.e_2.n("DualSurfaceProcessorNode", "     -> outputEdge = $output")
        val size = edge1.g.a
        val rect = (entry.key as w0.a_2).a.d
        // The camera is passed only for an edge whose c flag is set. Otherwise that side's config
        // gets null.
        val firstCamera = if (edge1.c) primaryCamera else null
        val firstRotation = (entry.key as w0.a_2).a.f
        val firstMirroring = (entry.key as w0.a_2).a.g
        val firstConfig = f0.h(size, rect, firstCamera, firstRotation, firstMirroring)
        val secondSize = edge2.g.a
        val secondRect = (entry.key as w0.a_2).b.d
        val secondCamera = if (edge2.c) secondaryCamera else null
        val secondRotation = (entry.key as w0.a_2).b.f
        val secondMirroring = (entry.key as w0.a_2).b.g
        val secondConfig = f0.h(secondSize, secondRect, secondCamera, secondRotation, secondMirroring)
        // Only the key's first half supplies this value, even though both configs go into the same
        // transform.
        val keyValue = (entry.key as w0.a_2).a.c
        o0.e_2.f()
        output.a()
        // The check runs before j is set, so a second link of the same output fails here rather
        // than registering a second listener.
        a2.f_2.g("Consumer can only be linked once.", !output.j)
        output.j = true
        val source = output.l
        val sourceValue = source.c()
        // The source value is transformed through v0.i_2 on executor C(), and completion is
        // observed by the r0.j_2 listener that holds this task.
        val future = q0.f_2.f(
            sourceValue,
            v0.i_2(output, source, keyValue, firstConfig, secondConfig),
            f0.c_2.C()
        )
        val listener = r0.j_2(this, output, 21, false)
        val executor = f0.c_2.C()
        val listenerTask = q0.e_2(0, future, listener)
        future.addListener(listenerTask, executor)
    }

    /**
     * Used in kind 0 to end the pipe and hand the unprocessed items to the undelivered handler in
     * one list.
     */
    fun closeWith(e: Throwable?) {
        val buffer = state as ArrayDeque<Any?>
        val channel = callback as Channel<Any?>
        // Buffered items are flushed only when close(e) returns true.
        if (channel.close(e)) {
            // tryReceive() is polled until it fails, which ends what can be taken without
            // waiting.
            var item = channel.tryReceive()
            while (item.isSuccess) {
                buffer.addLast(item.getOrThrow())
                item = channel.tryReceive()
            }
            if (!buffer.isEmpty()) {
                (primary as Function1<Any?, Any?>).invoke(ArrayList(buffer))
                buffer.clear()
            }
        }
    }

    /**
     * Actually enqueues the item; because capacity is unbounded, false means the channel has been
     * closed.
     */
    fun hasPendingItem(item: c0.o): Boolean {
        return (callback as Channel<Any?>).trySend(item).isSuccess
    }

    /**
     * Kind 5: each call resolves all five providers again in slot order and builds a new s5.a_2.
     */
    override fun get(): Any? {
        val executor = (primary as pa.a_2).get() as Executor
        val secondDependency = (secondary as pa.a_2).get() as o5.e_2
        val thirdDependency = (tertiary as l7.a_2).get() as l7.a_2
        val fourthDependency = (callback as pa.a_2).get() as u5.f_2
        val fifthDependency = (state as pa.a_2).get() as u5.f_2
        return s5.a_2(executor, secondDependency, thirdDependency, fourthDependency, fifthDependency)
    }

    /**
     * kind selects which migration finished: 1 switches storage to the custom-cipher prefs, 2
     * moves non-biometric data to biometric encryption, and any other value re-encrypts biometric
     * data with a new cipher.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                val listener = callback as aa.a_2
                val prefs = secondary as SharedPreferences
                val fallback = primary as j9.f_2
                val storage = state as i9.g_2
                try {
                    // The data is written to the prefs with the current cipher d before c is
                    // switched, so a failure leaves c pointing at the fallback.
                    storage.s(fallback, prefs, storage.d)
                    storage.c = prefs
                    Log.i(
                        "FlutterSecureStorage",
                        "Migration completed successfully. Now using custom cipher storage."
                    )
                    i9.g_2.y(tertiary as f7.i_2)
                    listener.onSuccess(null)
                } catch (e1: Exception) {
                    Log.e(
                        "FlutterSecureStorage",
                        "Migration failed. Falling back to EncryptedSharedPreferences.",
                        e1
                    )
                    storage.c = fallback
                    // Kind 1 reports success even after a failure, because storage keeps working
                    // through the fallback.
                    listener.onSuccess(null)
                }
            }

            2 -> {
                i9.b_2.x(result)
                val listener = callback as a8.p_2
                val storage = state as i9.g_2
                try {
                    Log.d(
                        "FlutterSecureStorage",
                        "Step 5/6: Initializing current biometric cipher..."
                    )
                    // The new storage cipher is built from b_3 and the Cipher that authentication
                    // unlocked.
                    val storageCipher = storage.e.d(storage.b_3, primary as Cipher)
                    Log.d(
                        "FlutterSecureStorage",
                        "Step 6/6: Encrypting all data with current biometric cipher..."
                    )
                    i9.g_2.e(secondary as HashMap<*, *>, tertiary as SharedPreferences, storageCipher)
                    // d is replaced only after every entry has been written, so if encryption
                    // throws the old cipher stays active.
                    storage.d = storageCipher
                    Log.i(
                        "FlutterSecureStorage",
                        "Non-biometric→Biometric migration completed! Data now requires biometric authentication."
                    )
                    listener.onSuccess(null)
                } catch (e1: Exception) {
                    Log.e(
                        "FlutterSecureStorage",
                        "Failed to complete migration after authentication",
                        e1
                    )
                    // Unlike kind 1, failures here go to the listener's n, which cancels the
                    // migration.
                    listener.n(e1)
                }
            }

            else -> {
                i9.b_2.x(result)
                val listener = callback as a8.p_2
                val step = state as i9.e_2
                try {
                    Log.d(
                        "FlutterSecureStorage",
                        "Step 6/7: Initializing current biometric cipher..."
                    )
                    // This branch reaches the storage through the step's f field instead of
                    // holding it directly.
                    val storage = step.f
                    val storageCipher: com.it_nomads.fluttersecurestorage.ciphers.f_2 =
                        storage.e.d(storage.b_3, primary as Cipher)
                    Log.d(
                        "FlutterSecureStorage",
                        "Step 7/7: Encrypting all data with current biometric cipher..."
                    )
                    i9.g_2.e(secondary as HashMap<*, *>, tertiary as SharedPreferences, storageCipher)
                    storage.d = storageCipher
                    Log.i(
                        "FlutterSecureStorage",
                        "Biometric→Biometric migration completed! Data now uses new biometric cipher."
                    )
                    listener.onSuccess(null)
                } catch (e1: Exception) {
                    Log.e(
                        "FlutterSecureStorage",
                        "Failed to complete migration after second authentication",
                        e1
                    )
                    listener.n(e1)
                }
            }
        }
    }

    /**
     * Kind 1 still ends in onSuccess after switching to the fallback; the other kinds wrap the
     * cause in a cancellation Exception.
     */
    override fun n(e: Exception?) {
        when (kind) {
            1 -> {
                Log.e(
                    "FlutterSecureStorage",
                    "Cipher initialization failed during migration. Using EncryptedSharedPreferences.",
                    e
                )
                val storage = state as i9.g_2
                val fallback = primary as j9.f_2
                storage.c = fallback
                (callback as aa.a_2).onSuccess(null)
            }

            2 -> {
                Log.e("FlutterSecureStorage", "Biometric authentication failed for migration", e)
                (callback as a8.p_2).n(
                    Exception(
                        "Migration cancelled: Biometric authentication failed",
                        e
                    )
                )
            }

            else -> {
                Log.e(
                    "FlutterSecureStorage",
                    "Second biometric authentication failed for migration",
                    e
                )
                (callback as a8.p_2).n(
                    Exception(
                        "Migration cancelled: Second biometric authentication failed",
                        e
                    )
                )
            }
        }
    }

    companion object {

        // Receives elements, adds everything already buffered and hands the batch to the consumer
        // until it stops taking items; any failure closes the channel before being rethrown.
        @JvmStatic
        suspend fun drainChannel(task: CipherMigrationTask) {
            val channel = task.callback as Channel<Any?>
            val buffer = task.state as ArrayDeque<Any?>
            try {
                while (true) {
                    // receive suspends until an item arrives and throws once the channel is
                    // closed, which ends the loop through the catch.
                    buffer.addLast(channel.receive())
                    while (!buffer.isEmpty()) {
                        var item = channel.tryReceive()
                        while (item.isSuccess) {
                            buffer.addLast(item.getOrThrow())
                            item = channel.tryReceive()
                        }
                        val size = buffer.size
                        val consumer = task.secondary as c0.u_2
                        // the consumer is a suspending function object called with this continuation
                        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                            consumer.invoke(buffer, continuation)
                        }
                        // If the consumer took nothing (for example 3 items before and 3 after),
                        // control returns to receive to wait for more; otherwise the remainder is
                        // offered again with any new arrivals.
                        if (size == buffer.size) break
                    }
                }
            } catch (e: Throwable) {
                // If the channel is already closed, close returns false and closeWith flushes
                // nothing before the exception is rethrown.
                task.closeWith(e)
                throw e
            }
        }

    }
}
