// Stand-in for CameraX's CameraExecutor: runs commands on its delegate until that is shut down.
package camera;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GuardedExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService delegate;

    public GuardedExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            delegate.execute(command);
        }
    }
}
