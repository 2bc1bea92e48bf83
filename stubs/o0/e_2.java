// Stand-in for CameraX's Logger.d (n) and Threads.checkMainThread (f).
package o0;

import android.os.Looper;
import android.util.Log;

public final class e_2 {
    public static void n(String tag, String message) {
        Log.d(tag, message);
    }

    public static void f() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) throw new IllegalStateException("Not in application's main thread");
    }
}
