/*
 * Gives each browser sign-in session its own private shared-preferences file and empties such a
 * file on request.
 */
package auth.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

public final class SessionStore {
    public static final SessionStore INSTANCE = new SessionStore();

    /**
     * The file name is a fixed prefix plus the session id, so each id maps to one file, created on
     * first use.
     */
    public static SharedPreferences getSessionPreferences(Context context, String sessionId) {
        return context.getSharedPreferences("com.google.firebase.auth.internal.browserSignInSessionStore." + sessionId, Context.MODE_PRIVATE);
    }
    /**
     * Every key is removed through one editor and written asynchronously by apply; an empty file
     * yields an empty commit.
     */
    public static void clearAll(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Iterator<String> it = sharedPreferences.getAll().keySet().iterator();
        while (it.hasNext()) {
            edit.remove(it.next());
        }
        edit.apply();
    }
}
