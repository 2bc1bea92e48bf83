// Stand-in for Tink's internal Util: prefix check and ASCII text as Bytes.
package internal;

import com.google.crypto.tink.util.Bytes;

import java.nio.charset.StandardCharsets;

public final class CryptoUtil {
    public static boolean isPrefix(byte[] prefix, byte[] data) {
        if (data.length < prefix.length) return false;
        for (int i = 0; i < prefix.length; i++) {
            if (prefix[i] != data[i]) return false;
        }
        return true;
    }

    public static Bytes toBytes(String text) {
        return Bytes.copyFrom(text.getBytes(StandardCharsets.US_ASCII));
    }
}
