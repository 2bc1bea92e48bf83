// Stand-in for a log helper: writes a warning with its cause to the Android log.
package logging;

import android.util.Log;

public final class LogHelper {
    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
