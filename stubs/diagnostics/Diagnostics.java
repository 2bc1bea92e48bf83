// Stand-in for CameraX's Threads.checkMainThread and Logger.w.
package diagnostics;

import android.util.Log;

public final class Diagnostics {
    public static void assertMainThread() {
        o0.e_2.f();
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
