// Stand-in for a shrunk class of CameraX helpers.
package f0;

public final class c_2 {
    // True when a float is zero within float precision.
    public static boolean F(float value) {
        return Math.abs(value) < 1.0E-6f;
    }

    // CameraXExecutors.mainThreadExecutor: runs commands on the main looper.
    public static java.util.concurrent.Executor C() {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        return handler::post;
    }
}
