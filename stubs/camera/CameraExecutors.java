// Stand-in for CameraX's CameraXExecutors and Preconditions.checkNotNull.
package camera;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class CameraExecutors {
    public static Executor mainThreadExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }
}
