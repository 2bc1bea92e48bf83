// Stand-in for the engine's error reporting: a broken contract is logged and the caller goes on.
package util;

import android.util.Log;

public final class Errors {
    public static void report(String message) {
        Log.e("Errors", message);
    }
}
