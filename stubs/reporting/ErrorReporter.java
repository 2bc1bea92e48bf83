// Stand-in for an error reporter: logs the error.
package reporting;

import android.util.Log;

public final class ErrorReporter {
    public static void report(Throwable t) {
        Log.e("ErrorReporter", "Reported error", t);
    }
}
