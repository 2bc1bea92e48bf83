// Stand-in for the futures helpers: an already-completed future.
package futures;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureUtils {
    public static ListenableFuture<Object> immediate(Object value) {
        return Futures.immediateFuture(value);
    }
}
