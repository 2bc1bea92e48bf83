/*
 * Exercises the crypto helpers directly, without a channel. The tests cover migration of
 * secure-storage preferences to a new cipher, a keyset AEAD that picks entries by ciphertext
 * prefix, and a wrapper that adds or checks a 5-byte prefix. They also cover the mapping between
 * AES-SIV variants and Tink output prefix types, and engine factories that hand out JCA objects by
 * an int kind. The migration tests share one result recorder whose replies list holds "ok" for
 * each success and "error: " plus the message for each failure, so assertions read outcomes in
 * call order. Keys are new random keys on each run, so ciphertexts are checked only by decrypting
 * them.
 */
package app.crypto;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.subtle.AesGcmJce;
import com.google.crypto.tink.subtle.EngineFactory;
import com.google.crypto.tink.subtle.EngineWrapper;
import com.google.crypto.tink.subtle.Random;
import com.it_nomads.fluttersecurestorage.ciphers.f_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.*;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.crypto.*;

import app.glide.resource.CompatHelper;
import app.glide.resource.ComponentHelper;
import app.secure.adapter.CipherMigrationTask;
import i9.g_2;
import internal.PrimitiveSet;

@RunWith(RobolectricTestRunner.class)
public class CryptoJobsTest {
    /**
     * The five bytes that TINK-prefixed ciphertexts in these tests must start with; tests compare
     * the first five output bytes against this array.
     */
    private static final byte[] PREFIX = {1, 0, 0, 0, 7};
    private static final byte[] MSG = "hello".getBytes(StandardCharsets.UTF_8);
    private static final byte[] AD = {9};
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> replies = new ArrayList<>();
    /**
     * notImplemented adds nothing, so it leaves no trace in replies.
     */
    private final aa.MethodResult result = new aa.MethodResult() {
        @Override public void success(Object value) { replies.add("ok"); }
        @Override public void error(Object details, String code, String message) { replies.add("error: " + message); }
        @Override public void notImplemented() {}
    };

    private static Aead gcm() throws GeneralSecurityException {
        // A 16-byte random key gives AES-128 GCM; each call makes an independent key, so one Aead
        // cannot decrypt another's output.
        return new AesGcmJce(Random.randBytes(16));
    }

    private static SecretKey key() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(128);
        return generator.generateKey();
    }

    private static f_2 cipher(SecretKey key) throws Exception {
        // Wraps a new GCM Cipher and the given key in the cipher type that the storage uses both
        // to read values and to migrate them.
        return new f_2(Cipher.getInstance("AES/GCM/NoPadding"), key);
    }

    private static String read(SharedPreferences prefs, String name, f_2 cipher) throws Exception {
        // Stored values are Base64 text (flag 0 is DEFAULT) holding ciphertext, which is decrypted
        // and read back as UTF-8.
        return new String(cipher.decrypt(Base64.decode(prefs.getString(name, null), 0)), StandardCharsets.UTF_8);
    }

    @Test
    public void k1MigrationToCustomCipher() throws Exception {
        SharedPreferences old = context.getSharedPreferences("old", Context.MODE_PRIVATE);
        old.edit().putString("token", "s3cret").commit();
        j9.f_2 fallback = new j9.f_2(old);
        SharedPreferences fresh = context.getSharedPreferences("fresh", Context.MODE_PRIVATE);
        g_2 storage = new g_2(context, fallback, cipher(key()), null);
        // A kind 1 migration, run synchronously through onSuccess, copies the old entries into
        // fresh and encrypts them with the storage cipher.
        new CipherMigrationTask(storage, fallback, fresh, new f7.i_2(old), new aa.a_2(result), 1).onSuccess(null);
        // Afterwards the storage points at fresh, the stored token is ciphertext that only the
        // storage's own cipher d decrypts, and the old file is empty.
        assertSame(fresh, storage.c);
        assertNotEquals("s3cret", fresh.getString("token", null));
        assertEquals("s3cret", read(fresh, "token", storage.d));
        assertTrue(old.getAll().isEmpty());
        // The migration sends exactly one success reply.
        assertEquals(Arrays.asList("ok"), replies);
    }

    @Test
    public void k1FailuresFallBackOrAreReported() throws Exception {
        SharedPreferences old = context.getSharedPreferences("old", Context.MODE_PRIVATE);
        old.edit().putInt("count", 1).commit();
        j9.f_2 fallback = new j9.f_2(old);
        SharedPreferences fresh = context.getSharedPreferences("fresh", Context.MODE_PRIVATE);
        // Unlike the first test, the storage here starts on fresh and also has a key factory.
        g_2 storage = new g_2(context, fresh, cipher(key()), new f_2.Factory(key()));
        // Kind 1: a failed copy or cipher keeps the fallback and still replies success.
        CipherMigrationTask copy = new CipherMigrationTask(storage, fallback, fresh, new f7.i_2(old), new aa.a_2(result), 1);
        // The old file holds an int rather than a string, and after onSuccess the storage has
        // switched to the fallback.
        copy.onSuccess(null);
        assertSame(fallback, storage.c);
        // Resetting to fresh shows that the failure path n also switches back to the fallback.
        storage.c = fresh;
        copy.n(new Exception("no key"));
        assertSame(fallback, storage.c);

        // Kinds 2 and other: the unlocked cipher replaces d only after every entry is re-encrypted.
        HashMap<String, String> data = new HashMap<>();
        data.put("pin", "1234");
        f_2 before = storage.d;
        // Kind 2 takes an unlocked GCM cipher and the plaintext map, writes re-encrypted entries
        // to fresh and then installs a new d.
        new CipherMigrationTask(storage, Cipher.getInstance("AES/GCM/NoPadding"), data, fresh, new a8.p_2(result), 2).onSuccess(null);
        assertNotSame(before, storage.d);
        assertEquals("1234", read(fresh, "pin", storage.d));
        f_2 current = storage.d;
        // Kind 3, given an RSA cipher and a wrapper around the storage, leaves d as it was.
        new CipherMigrationTask(new i9.e_2(storage), Cipher.getInstance("RSA/ECB/PKCS1Padding"), data, fresh, new a8.p_2(result), 3).onSuccess(null);
        assertSame(current, storage.d);
        new CipherMigrationTask(storage, null, null, null, new a8.p_2(result), 2).n(new Exception("cancelled"));
        new CipherMigrationTask(storage, null, null, null, new a8.p_2(result), 3).n(new Exception("cancelled"));
        // Both kind 1 calls and the kind 2 run reply success; by count, the kind 3 run produces
        // the error at index 3, before the two cancellation messages.
        assertEquals(Arrays.asList("ok", "ok", "ok"), replies.subList(0, 3));
        assertTrue(replies.get(3).startsWith("error: "));
        assertEquals(Arrays.asList("error: Migration cancelled: Biometric authentication failed",
                "error: Migration cancelled: Second biometric authentication failed"), replies.subList(4, 6));
    }

    @Test
    public void k2KeysetAeadPrimaryAndFallThrough() throws Exception {
        // The primary entry shares its prefix with an entry added before it, and a RAW entry sits
        // under the empty prefix, so decrypt has to try several candidates.
        Aead primary = gcm(), samePrefix = gcm(), raw = gcm();
        AeadEntry primaryEntry = new AeadEntry(new PrefixedAead(primary, OutputPrefixType.TINK, PREFIX));
        PrimitiveSet set = new PrimitiveSet();
        set.addEntry(PREFIX, new AeadEntry(new PrefixedAead(samePrefix, OutputPrefixType.TINK, PREFIX)));
        set.addEntry(PREFIX, primaryEntry);
        set.addEntry(new byte[0], new AeadEntry(new PrefixedAead(raw, OutputPrefixType.RAW, new byte[0])));
        KeysetAead keyset = new KeysetAead(primaryEntry, set);
        // Encryption always goes through the primary, so the output carries its prefix.
        byte[] ciphertext = keyset.encrypt(MSG, AD);
        assertArrayEquals(PREFIX, Arrays.copyOf(ciphertext, 5));
        // The first entry with this prefix fails; the next one decrypts.
        assertArrayEquals(MSG, keyset.decrypt(ciphertext, AD));
        // Ciphertext from the RAW Aead is decrypted by the entry stored under the empty prefix.
        assertArrayEquals(MSG, keyset.decrypt(raw.encrypt(MSG, AD), AD));
        Aead stranger = gcm();
        // Ciphertext from an unrelated key fails every candidate and ends in
        // GeneralSecurityException.
        assertThrows(GeneralSecurityException.class, () -> keyset.decrypt(stranger.encrypt(MSG, AD), AD));
    }

    @Test
    public void k3PrefixedAeadForms() throws Exception {
        Aead inner = gcm();
        int[] decrypts = {0};
        // Counts calls to the inner decrypt, which shows that a wrong prefix is refused before the
        // inner AEAD runs.
        Aead counting = new Aead() {
            @Override public byte[] encrypt(byte[] plaintext, byte[] ad) throws GeneralSecurityException {
                return inner.encrypt(plaintext, ad);
            }

            @Override public byte[] decrypt(byte[] ciphertext, byte[] ad) throws GeneralSecurityException {
                decrypts[0]++;
                return inner.decrypt(ciphertext, ad);
            }
        };
        PrefixedAead tink = new PrefixedAead(counting, OutputPrefixType.TINK, PREFIX);
        byte[] ciphertext = tink.encrypt(MSG, AD);
        assertArrayEquals(PREFIX, Arrays.copyOf(ciphertext, 5));
        assertArrayEquals(MSG, tink.decrypt(ciphertext, AD));
        // Changing the first byte breaks the prefix: decrypt throws, and the counter stays at 1
        // from the successful call above.
        ciphertext[0] = 2;
        assertThrows(GeneralSecurityException.class, () -> tink.decrypt(ciphertext, AD));
        assertEquals(1, decrypts[0]);
        // RAW adds no prefix and checks none.
        PrefixedAead raw = new PrefixedAead(counting, OutputPrefixType.RAW, PREFIX);
        // RAW output is the inner ciphertext itself, and RAW decrypt accepts plain inner
        // ciphertext.
        byte[] plain = raw.encrypt(MSG, AD);
        assertArrayEquals(MSG, inner.decrypt(plain, AD));
        assertArrayEquals(MSG, raw.decrypt(inner.encrypt(MSG, AD), AD));
    }

    @Test
    public void k4AesSivPrefixMapping() throws Exception {
        assertEquals(OutputPrefixType.RAW, PrefixTypeMapping.getOutputPrefixType(AesSivParameters.Variant.NO_PREFIX));
        assertEquals(AesSivParameters.Variant.TINK, PrefixTypeMapping.getVariant(OutputPrefixType.TINK));
        // LEGACY reads as CRUNCHY and is written back as CRUNCHY.
        AesSivParameters.Variant legacy = PrefixTypeMapping.getVariant(OutputPrefixType.LEGACY);
        assertEquals(AesSivParameters.Variant.CRUNCHY, legacy);
        assertEquals(OutputPrefixType.CRUNCHY, PrefixTypeMapping.getOutputPrefixType(legacy));
        // null and UNKNOWN_PREFIX have no mapping and throw GeneralSecurityException.
        assertThrows(GeneralSecurityException.class, () -> PrefixTypeMapping.getOutputPrefixType(null));
        assertThrows(GeneralSecurityException.class, () -> PrefixTypeMapping.getVariant(OutputPrefixType.UNKNOWN_PREFIX));
    }

    private static Object engine(EngineWrapper wrapper, String algorithm) throws GeneralSecurityException {
        // The factory asks the wrapper for an engine of the named algorithm, and the wrapper's int
        // kind selects which JCA class it builds.
        return new EngineFactory(wrapper).getInstance(algorithm);
    }

    @Test
    public void k5CryptoEnginesByKind() throws Exception {
        // For CompatHelper, kinds 17, 18 and 19 give Cipher, KeyFactory and Mac, and kind 0 gives
        // Signature.
        assertTrue(engine(new CompatHelper(17), "AES/GCM/NoPadding") instanceof Cipher);
        assertTrue(engine(new CompatHelper(18), "RSA") instanceof KeyFactory);
        assertTrue(engine(new CompatHelper(19), "HmacSHA256") instanceof Mac);
        assertTrue(engine(new CompatHelper(0), "SHA256withRSA") instanceof Signature);
        // For ComponentHelper, kinds 17 and 18 give KeyAgreement and KeyPairGenerator, and kind 0
        // gives MessageDigest.
        assertTrue(engine(new ComponentHelper(17), "ECDH") instanceof KeyAgreement);
        assertTrue(engine(new ComponentHelper(18), "EC") instanceof KeyPairGenerator);
        assertTrue(engine(new ComponentHelper(0), "SHA-256") instanceof MessageDigest);
    }
}
