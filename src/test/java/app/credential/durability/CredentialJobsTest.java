/*
 * Drives the credential durability method channel end to end through a Robolectric-built activity.
 * Each test sends prepare and commit calls, then reads the three preference files kept per
 * namespace: the key store, the configuration and the plain credential file. Every call goes
 * through call, which packs alternating name/value arguments into a map, sends them on the
 * activity's messenger and idles the main looper until exactly one reply arrives. A success reply
 * equals a one-element list holding null, and code reads the error code from the first element of
 * a failure reply. Tests change state by writing preferences directly between calls, so the order
 * of steps inside a test matters.
 */
package app.credential.durability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import com.euphonichorizon.dexian.merchant.MainActivity;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import o7.MethodCall;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CredentialJobsTest {
    static final String CHANNEL = "com.euphonichorizon.dexian.merchant/credential_durability";
    static final String PRIMARY = "com.euphonichorizon.dexian.merchant.credentials.primary.v1";
    static final String RECOVERY = "com.euphonichorizon.dexian.merchant.credentials.recovery.0123456789abcdef.0123456789abcdef0123456789abcdef";
    static final String PREPARE = "prepareMerchantCredentialNamespace";
    static final String COMMIT = "commitMerchantCredentialMutation";
    /**
     * Boolean key the handler writes into a file once it has put that file in the durable state;
     * tests look for it in each of the three files.
     */
    static final String MARKER = "__dexian_merchant_durability_v1__";
    static final String JWT = "dexian_merchant_credentials_v1_merchant_jwt";
    static final String STORAGE_KEY = "AESBUupjyAzysZ9vDMzs2P6YYPxscDsLWPdF9EfREOlsY6cBBbnSSODSmPXPTuG";
    /**
     * Successful replies are compared against this one-element list holding null.
     */
    static final List<Object> OK = Collections.singletonList(null);
    static final String INVALID = "INVALID_CREDENTIAL_DURABILITY_ARGUMENT";
    static final String FAILED = "CREDENTIAL_DURABILITY_COMMIT_FAILED";

    MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so its messenger and
        // channel handlers exist before any test sends a call.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Sends one call on the channel and waits until its single reply has been posted. */
    Object call(String method, Object... args) throws InterruptedException {
        Map<String, Object> arguments = new HashMap<>();
        // Arguments arrive as alternating key/value pairs, so an odd count fails on args[i + 1],
        // and a repeated key keeps its last value.
        for (int i = 0; i < args.length; i += 2) arguments.put((String) args[i], args[i + 1]);
        // One-element arrays let the reply lambda store results that this method can read, because
        // captured locals must be effectively final.
        Object[] reply = new Object[1];
        int[] replies = new int[1];
        activity.messenger.send(CHANNEL, new MethodCall(method, arguments), r -> {
            reply[0] = r;
            replies[0]++;
        });
        // Polls up to 300 times at 10 ms, about 3 seconds in all, and idles the main looper each
        // time so replies posted there get delivered; it stops as soon as one reply is counted.
        for (int i = 0; i < 300 && replies[0] == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The extra wait and idle give a second reply time to arrive, so the assertion below
        // catches a handler that replies twice.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, replies[0]);
        return reply[0];
    }

    static String code(Object reply) {
        // Meant for error replies whose first element is the code string; on a success reply it
        // returns null.
        return (String) ((List<?>) reply).get(0);
    }

    /**
     * An empty prefix names the credential file itself, while the two prefixes used elsewhere name
     * the key store and configuration files of the same namespace.
     */
    SharedPreferences prefs(String prefix, String namespace) {
        return activity.getSharedPreferences(prefix + namespace, Context.MODE_PRIVATE);
    }

    SharedPreferences config(String namespace) {
        return prefs("FlutterSecureStorageConfiguration:", namespace);
    }

    /** A namespace that was prepared, then given its key and credential by the storage. */
    void stored(String namespace) throws InterruptedException {
        // Prepare runs first, then the key and credential are written by hand as the storage would
        // write them; the stored values themselves are arbitrary.
        assertEquals(OK, call(PREPARE, "storageNamespace", namespace));
        prefs("FlutterSecureKeyStorage:", namespace).edit().putString(STORAGE_KEY, "k").commit();
        prefs("", namespace).edit().putString(JWT, "jwt").commit();
    }

    @Test
    public void a1StartRegistersChannels() throws InterruptedException {
        assertEquals(OK, call(PREPARE, "storageNamespace", RECOVERY));
        // The scanner's channel answers the camera permission state (2: not granted).
        Object[] reply = new Object[1];
        // Sent without the call helper because this reply is expected at once, so reply[0] is read
        // without idling the looper.
        activity.messenger.send("dev.steenbakker.mobile_scanner/scanner/method", new MethodCall("state", null), r -> reply[0] = r);
        assertEquals(Collections.singletonList(2), reply[0]);
    }

    @Test
    public void a2PrepareNamespace() throws InterruptedException {
        assertEquals(OK, call(PREPARE, "storageNamespace", PRIMARY));
        // The first prepare writes the storage algorithm name into the configuration file.
        assertEquals("AES_GCM_NoPadding", config(PRIMARY).getString("FlutterSecureSAlgorithmStorage", null));
        // A repeated prepare on the same namespace still succeeds, and afterwards the
        // configuration carries the marker as boolean true.
        assertEquals(OK, call(PREPARE, "storageNamespace", PRIMARY));
        assertEquals(true, config(PRIMARY).getAll().get(MARKER));
        // Recovery names need lowercase hex parts of 16 and 32 digits.
        assertEquals(OK, call(PREPARE, "storageNamespace", RECOVERY));
        // Upper-casing breaks the lowercase hex rule, one extra digit breaks the 32-digit length,
        // and a call without any namespace is refused as well.
        assertEquals(INVALID, code(call(PREPARE, "storageNamespace", RECOVERY.toUpperCase())));
        assertEquals(INVALID, code(call(PREPARE, "storageNamespace", RECOVERY + "0")));
        assertEquals(INVALID, code(call(PREPARE)));
    }

    @Test
    public void a3CommitMutation() throws InterruptedException {
        stored(PRIMARY);
        // A successful commit for merchant_jwt with expectedPresent true sets the marker in all
        // three files.
        assertEquals(OK, call(COMMIT, "storageNamespace", PRIMARY, "key", "merchant_jwt", "expectedPresent", true));
        assertEquals(true, prefs("FlutterSecureKeyStorage:", PRIMARY).getAll().get(MARKER));
        assertEquals(true, config(PRIMARY).getAll().get(MARKER));
        assertEquals(true, prefs("", PRIMARY).getAll().get(MARKER));
        // Wrong key or missing flag is refused before any work.
        assertEquals(INVALID, code(call(COMMIT, "storageNamespace", PRIMARY, "key", "other", "expectedPresent", true)));
        assertEquals(INVALID, code(call(COMMIT, "storageNamespace", PRIMARY, "key", "merchant_jwt")));
        // The refused calls left the configuration marker as it was.
        assertEquals(true, config(PRIMARY).getAll().get(MARKER));
        // The primary namespace never expects the credential to be absent.
        prefs("", PRIMARY).edit().remove(JWT).commit();
        // With the credential removed and expectedPresent false, the primary namespace fails with
        // the commit error, not the argument error.
        assertEquals(FAILED, code(call(COMMIT, "storageNamespace", PRIMARY, "key", "merchant_jwt", "expectedPresent", false)));
    }

    @Test
    public void a4UnknownMethod() throws InterruptedException {
        // On the valid primary namespace an unknown method gets a null reply, while with an
        // invalid namespace the argument error comes back first.
        assertNull(call("somethingElse", "storageNamespace", PRIMARY));
        assertEquals(INVALID, code(call("somethingElse", "storageNamespace", "other")));
    }

    @Test
    public void a5PrepareChecksAllThreeFiles() throws InterruptedException {
        // A stored key passes without a flip.
        stored(RECOVERY);
        // Prepare succeeds on a namespace that already holds its key and credential, and it does
        // not put the marker into the configuration.
        assertEquals(OK, call(PREPARE, "storageNamespace", RECOVERY));
        assertFalse(config(RECOVERY).contains(MARKER));
        // A credential without its key is inconsistent.
        prefs("FlutterSecureKeyStorage:", RECOVERY).edit().clear().commit();
        // Clearing the key file leaves the credential in place, and prepare reports this as a
        // commit failure.
        assertEquals(FAILED, code(call(PREPARE, "storageNamespace", RECOVERY)));
        // The configuration may hold only the schema keys, with the exact algorithm names.
        config(PRIMARY).edit().putString("FlutterSecureSAlgorithmKey", "RSA_ECB_OAEPwithSHA_256andMGF1Padding")
            .putString("FlutterSecureSAlgorithmStorage", "AES_GCM_NoPadding").putBoolean("ENCRYPTED_PREFERENCES_MIGRATED", true)
            .putBoolean("dexian_merchant_credentials_schema_v1", true).putString("extra", "x").commit();
        // Every schema key holds its expected value, yet the one unknown extra key is enough to
        // make prepare fail.
        assertEquals(FAILED, code(call(PREPARE, "storageNamespace", PRIMARY)));
        config(PRIMARY).edit().remove("extra").putString("FlutterSecureSAlgorithmStorage", "AES_CBC").commit();
        // Without the extra key prepare still fails, because the storage algorithm name differs.
        assertEquals(FAILED, code(call(PREPARE, "storageNamespace", PRIMARY)));
        config(PRIMARY).edit().putString("FlutterSecureSAlgorithmStorage", "AES_GCM_NoPadding").putString(MARKER, "yes").commit();
        // The marker must be a boolean; a string under that name fails.
        assertEquals(FAILED, code(call(PREPARE, "storageNamespace", PRIMARY)));
        config(PRIMARY).edit().remove(MARKER).commit();
        prefs("FlutterSecureKeyStorage:", PRIMARY).edit().putBoolean(STORAGE_KEY, true).commit();
        // The storage key must hold a string; a boolean under that name fails.
        assertEquals(FAILED, code(call(PREPARE, "storageNamespace", PRIMARY)));
    }

    @Test
    public void a6CommitChecksAllThreeFiles() throws InterruptedException {
        stored(RECOVERY);
        // A credential present when absent was expected.
        assertEquals(FAILED, code(call(COMMIT, "storageNamespace", RECOVERY, "key", "merchant_jwt", "expectedPresent", false)));
        prefs("", RECOVERY).edit().remove(JWT).commit();
        // Once the credential is removed, the same commit succeeds and marks the credential file.
        assertEquals(OK, call(COMMIT, "storageNamespace", RECOVERY, "key", "merchant_jwt", "expectedPresent", false));
        assertEquals(true, prefs("", RECOVERY).getAll().get(MARKER));
        // Without the storage key nothing is flipped.
        prefs("FlutterSecureKeyStorage:", RECOVERY).edit().remove(STORAGE_KEY).commit();
        assertEquals(FAILED, code(call(COMMIT, "storageNamespace", RECOVERY, "key", "merchant_jwt", "expectedPresent", false)));
        // The configuration marker set by the earlier commit is still true after the refused
        // commit.
        assertEquals(true, config(RECOVERY).getAll().get(MARKER));
    }
}
