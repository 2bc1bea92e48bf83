// Stand-in for a settable ListenableFuture of a background task's result.
package threads;

import com.google.common.util.concurrent.AbstractFuture;

public final class TaskFuture extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable t) {
        return super.setException(t);
    }
}
