// Stand-in for the image-compress plugin's error reply: posted to the main thread.
package imaging;

import android.os.Handler;
import android.os.Looper;

public final class CompressReplies {
    public static void error(CompressRequest request, String code, String message) {
        new Handler(Looper.getMainLooper()).post(() -> request.delegate.error(null, code, message));
    }
}
