/*
 * Serves a platform method channel that lets the Dart side prepare a credential storage namespace
 * and commit a credential mutation, doing the work on one background thread. handleMethodCall
 * validates the namespace and the per-method arguments on the calling thread. It then passes the
 * work to submit, which wraps it in a DurabilityTask. The executor has a single worker, so
 * requests run one at a time in submission order, and each accepted task posts one success or
 * error back to the main looper. The companion helpers check a namespace file's keys and values
 * and toggle its durability marker.
 */
package app.credential.durability

import aa.ImageSource
import aa.MethodResult
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.camera.session.SessionFactoryTask
import app.scanner.SwitchedAction
import ba.MethodCallHandler
import o7.MethodCall
import r.BinaryMessenger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadFactory

internal class CredentialDurabilityHandler(
    context: Context,
    messenger: BinaryMessenger,
) : MethodCallHandler {
    /**
     * Exposed as a plain field so that SwitchedAction and SessionFactoryTask, which receive this
     * handler, can read the application context.
     */
    @JvmField
    val context: Context = context.applicationContext
    /**
     * Replies are posted through this handler so they reach the channel on the main thread, not on
     * the worker.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single worker means that, within this handler, no two prepare or commit tasks ever run at
     * the same time.
     */
    private val executor: ExecutorService =
        Executors.newSingleThreadExecutor(DurabilityThreadFactory())
    private val methodChannel: ImageSource =
        ImageSource(messenger, CHANNEL_NAME)

    init {
        // Registering in init makes the channel live as soon as the handler is constructed.
        methodChannel.setMethodCallHandler(this)
    }

    override fun handleMethodCall(
        call: MethodCall,
        result: MethodResult,
    ) {
        // Every method, including unknown ones, must pass this check first. A missing or
        // non-matching namespace gets an invalid-argument error before notImplemented is reached.
        // Example: a recovery name with uppercase hex, or a hex part of 15 digits, fails the
        // pattern.
        val storageNamespace =
            call.argument<String>(ARG_STORAGE_NAMESPACE)
                ?.takeIf { it == MERCHANT_CREDENTIAL_NAMESPACE ||
                    NAMESPACE_PATTERN.matches(it) }
                ?: run {
                    result.error(
                        null,
                        ERROR_INVALID_ARGUMENT,
                        MERCHANT_CREDENTIAL_REQUEST_FAILED,
                    )
                    return
                }
        when (call.method) {
            METHOD_PREPARE_NAMESPACE ->
                submit(result) {
                    prepareNamespace(storageNamespace)
                }

            METHOD_COMMIT_MUTATION -> {
                // Any key other than the single credential key, or a missing key, becomes null and
                // is rejected below.
                val key = call.argument<String>(ARG_KEY)?.takeIf { it == MERCHANT_CREDENTIAL_KEY }
                // This must arrive as a Boolean; if it is absent it is null and triggers the error
                // reply.
                val present = call.argument<Boolean>(ARG_EXPECTED_PRESENT)
                if (key == null || present == null) {
                    result.error(
                        null,
                        ERROR_INVALID_ARGUMENT,
                        MERCHANT_CREDENTIAL_REQUEST_FAILED,
                    )
                    return
                }
                submit(result) {
                    commitMutation(storageNamespace, present)
                }
            }

            else -> result.notImplemented()
        }
    }

    /**
     * If the executor refuses the task, the error is reported at once on the calling thread, and
     * no DurabilityTask runs.
     */
    private fun submit(
        result: MethodResult,
        task: () -> Unit,
    ) {
        try {
            executor.execute(DurabilityTask(task, mainHandler, result))
        } catch (e: RejectedExecutionException) {
            result.error(
                null,
                ERROR_COMMIT_FAILED,
                MERCHANT_CREDENTIAL_PERSISTENCE_FAILED,
            )
        }
    }

    /**
     * Runs on the worker thread. After SwitchedAction, the namespace file must pass verifySchema.
     * Any exception thrown there becomes an error reply through DurabilityTask.
     */
    private fun prepareNamespace(storageNamespace: String) {
        // SwitchedAction prepares all three files: first-install write, checks and the flip.
        SwitchedAction(DEFAULT_KIND, this, storageNamespace).invoke()
        verifySchema(preferences(storageNamespace))
    }

    private fun commitMutation(
        storageNamespace: String,
        expectedPresent: Boolean,
    ) {
        // In the primary namespace a commit must expect the credential to be present. A request
        // with expectedPresent false is refused and reported as a commit failure.
        if (storageNamespace == MERCHANT_CREDENTIAL_NAMESPACE && !expectedPresent) {
            throw IllegalStateException()
        }
        // SessionFactoryTask checks the three files and flips the marker on each.
        SessionFactoryTask(this, storageNamespace, expectedPresent, 1).invoke()
    }

    /**
     * The file name is the prefix plus the namespace, so each namespace gets its own private
     * preferences file.
     */
    private fun preferences(
        storageNamespace: String,
    ): SharedPreferences =
        context
            .getSharedPreferences(
                CONFIGURATION_PREFIX + storageNamespace,
                Context.MODE_PRIVATE,
            )

    private class DurabilityTask(
        private val task: () -> Unit,
        private val mainHandler: Handler,
        private val result: MethodResult,
    ) : Runnable {
        // Catching Throwable, which includes check failures from the helpers, means each executed
        // task sends exactly one reply.
        override fun run() {
            try {
                task()
            } catch (e: Throwable) {
                mainHandler.post {
                    result.error(
                        null,
                        ERROR_COMMIT_FAILED,
                        MERCHANT_CREDENTIAL_PERSISTENCE_FAILED,
                    )
                }
                return
            }
            // Success is posted only after the task returns without throwing.
            mainHandler.post {
                result.success(null)
            }
        }
    }

    private class DurabilityThreadFactory : ThreadFactory {
        override fun newThread(runnable: Runnable): Thread =
            Thread(runnable, "credential-durability")
    }

    companion object {
        const val DEFAULT_KIND = 6
        const val CONFIGURATION_PREFIX = "FlutterSecureStorageConfiguration:"
        const val CHANNEL_NAME = "com.euphonichorizon.dexian.merchant/credential_durability"
        const val METHOD_PREPARE_NAMESPACE =
            "prepareMerchantCredentialNamespace"
        const val METHOD_COMMIT_MUTATION =
            "commitMerchantCredentialMutation"
        const val ARG_STORAGE_NAMESPACE = "storageNamespace"
        const val ARG_KEY = "key"
        const val ARG_EXPECTED_PRESENT = "expectedPresent"
        const val ERROR_INVALID_ARGUMENT =
            "INVALID_CREDENTIAL_DURABILITY_ARGUMENT"
        const val ERROR_COMMIT_FAILED =
            "CREDENTIAL_DURABILITY_COMMIT_FAILED"
        const val MERCHANT_CREDENTIAL_NAMESPACE = "com.euphonichorizon.dexian.merchant.credentials.primary.v1"
        const val MERCHANT_CREDENTIAL_KEY = "merchant_jwt"
        const val MERCHANT_CREDENTIAL_REQUEST_FAILED =
            "Merchant credential persistence failed."
        const val MERCHANT_CREDENTIAL_PERSISTENCE_FAILED =
            "Merchant credential persistence failed."
        const val KEY_ALGORITHM_PREFERENCE = "FlutterSecureSAlgorithmKey"
        const val STORAGE_ALGORITHM_PREFERENCE = "FlutterSecureSAlgorithmStorage"
        const val KEY_ALGORITHM = "RSA_ECB_OAEPwithSHA_256andMGF1Padding"
        const val STORAGE_CIPHER = "AES_GCM_NoPadding"
        const val MIGRATED_KEY = "ENCRYPTED_PREFERENCES_MIGRATED"
        const val SCHEMA_KEY = "dexian_merchant_credentials_schema_v1"
        const val DURABILITY_KEY = "__dexian_merchant_durability_v1__"

        // Recovery namespaces end in a 16-digit and a 32-digit lowercase hex part.
        val NAMESPACE_PATTERN =
            Regex(
                "^com\\.euphonichorizon\\.dexian\\.merchant\\.credentials\\.recovery\\.[0-9a-f]{16}\\.[0-9a-f]{32}$",
            )

        /**
         * The allowed-key set for assertKeysAllowed: any other key in a namespace file makes
         * verifySchema fail.
         */
        val REQUIRED_KEYS =
            setOf(
                KEY_ALGORITHM_PREFERENCE,
                STORAGE_ALGORITHM_PREFERENCE,
                MIGRATED_KEY,
                SCHEMA_KEY,
                DURABILITY_KEY,
            )

        /**
         * Throws IllegalStateException unless the file holds no keys outside REQUIRED_KEYS, both
         * algorithm strings match exactly, both flags are true, and the marker is absent or a
         * Boolean. Example: a missing migrated flag reads as false and fails.
         */
        @JvmStatic
        fun verifySchema(preferences: SharedPreferences) {
            assertKeysAllowed(preferences, REQUIRED_KEYS)
            check(preferences.getString(KEY_ALGORITHM_PREFERENCE, null) == KEY_ALGORITHM)
            check(preferences.getString(STORAGE_ALGORITHM_PREFERENCE, null) == STORAGE_CIPHER)
            check(preferences.getBoolean(MIGRATED_KEY, false))
            check(preferences.getBoolean(SCHEMA_KEY, false))
            // The value is read through all rather than getBoolean, so a wrong-typed value fails
            // the check instead of raising a cast error.
            val durabilityMarker = preferences.all[DURABILITY_KEY]
            check(durabilityMarker == null || durabilityMarker is Boolean)
        }

        // Toggles the marker with a synchronous commit so the write is known to have reached storage.
        @JvmStatic
        fun flipDurabilityMarker(preferences: SharedPreferences) {
            // An absent or non-Boolean marker counts as false, so the first flip writes true, the
            // next writes false, and so on.
            val current =
                preferences.all[DURABILITY_KEY] as? Boolean ?: false
            val success =
                preferences
                    .edit()
                    .putBoolean(DURABILITY_KEY, !current)
                    .commit()
            // commit returns false when the write fails, and check turns that into an exception so
            // the caller reports failure.
            check(success)
        }

        @JvmStatic
        fun assertKeysAllowed(
            preferences: SharedPreferences,
            allowedKeys: Set<String>,
        ) {
            // This only rejects unexpected keys: an empty file passes here, and the required
            // values are checked by verifySchema.
            preferences.all.keys.forEach { key ->
                check(key in allowedKeys)
            }
        }
    }
}
