// Stand-in for CameraX's Threads.checkMainThread and Logger.w.
package diagnostics;

import android.os.Looper;
import android.util.Log;

public final class Diagnostics {
    public static void assertMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) throw new IllegalStateException("Not in application's main thread");
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
