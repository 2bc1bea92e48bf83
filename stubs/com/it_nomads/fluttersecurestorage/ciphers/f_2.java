// Stand-in for the secure storage plugin's storage cipher: AES/GCM through a javax.crypto Cipher, each
// output being the IV then the ciphertext.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class f_2 {
    private final Cipher cipher;
    private final SecretKey key;

    public f_2(Cipher cipher, SecretKey key) {
        this.cipher = cipher;
        this.key = key;
    }

    public byte[] encrypt(byte[] input) throws GeneralSecurityException {
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return com.google.crypto.tink.subtle.Bytes.concat(cipher.getIV(), cipher.doFinal(input));
    }

    public byte[] decrypt(byte[] input) throws GeneralSecurityException {
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, Arrays.copyOf(input, 12)));
        return cipher.doFinal(input, 12, input.length - 12);
    }

    // The storage cipher factory: builds a cipher over its key from the Cipher an authentication unlocked.
    public static final class Factory {
        private final SecretKey key;

        public Factory(SecretKey key) {
            this.key = key;
        }

        public f_2 d(Context context, Cipher cipher) {
            return new f_2(cipher, key);
        }
    }
}
