// Stand-in for the image plugin's logger: writes to the Android log.
package support;

import android.util.Log;

public final class Logger {
    public static void log(String message) {
        Log.i("ImageCompress", message);
    }
}
