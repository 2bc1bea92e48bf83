// Stand-in for CameraX's CameraXExecutors and Preconditions.checkNotNull.
package camera;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class CameraExecutors {
    public static Executor mainThreadExecutor() {
        return f0.c_2.C();
    }

    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }
}
