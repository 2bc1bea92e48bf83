// Stand-in for the secure storage plugin's storage: values live in preferences c as Base64 text
// encrypted with cipher d; e builds ciphers for context b_3.
package i9;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.it_nomads.fluttersecurestorage.ciphers.f_2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class g_2 {
    public SharedPreferences c;
    public f_2 d;
    public final f_2.Factory e;
    public final Context b_3;

    public g_2(Context context, SharedPreferences prefs, f_2 cipher, f_2.Factory factory) {
        b_3 = context;
        c = prefs;
        d = cipher;
        e = factory;
    }

    // Copies every entry of the fallback into prefs, encrypted with the cipher.
    public void s(j9.f_2 fallback, SharedPreferences prefs, f_2 cipher) throws Exception {
        e(new HashMap<>(fallback.getAll()), prefs, cipher);
    }

    // Writes every entry, encrypted with the cipher, in one commit; values must be strings.
    public static void e(HashMap<?, ?> entries, SharedPreferences prefs, f_2 cipher) throws Exception {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<?, ?> entry : entries.entrySet()) {
            byte[] encrypted = cipher.encrypt(((String) entry.getValue()).getBytes(StandardCharsets.UTF_8));
            editor.putString((String) entry.getKey(), Base64.encodeToString(encrypted, Base64.NO_WRAP));
        }
        if (!editor.commit()) throw new IOException("Could not write the migrated entries");
    }

    // Empties the pre-migration file once its entries were copied.
    public static void y(f7.i_2 old) {
        old.a.edit().clear().commit();
    }
}
