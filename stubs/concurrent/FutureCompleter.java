// Stand-in for the completer of a callback-to-future adapter: settles the one future it was made for.
package concurrent;

import com.google.common.util.concurrent.SettableFuture;

public class FutureCompleter {
    public final SettableFuture<Object> future = SettableFuture.create();

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable t) {
        return future.setException(t);
    }

    public boolean setCancelled() {
        return future.cancel(true);
    }
}
