// Stand-in for the futures helpers: an already-completed future, and a future settled by a resolver's completer.
package futures;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import concurrent.FutureCompleter;
import concurrent.FutureResolver;

public final class FutureUtils {
    public static ListenableFuture<Object> immediate(Object value) {
        return Futures.immediateFuture(value);
    }

    // A resolver that throws fails the future with that exception.
    public static ListenableFuture<Object> getFuture(FutureResolver resolver) {
        FutureCompleter completer = new FutureCompleter();
        try {
            resolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer.future;
    }
}
