// Stand-in for CameraX's ImmediateFuture: an already-completed future of null.
package futures;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateFuture {
    public static final ListenableFuture<Object> NULL_FUTURE = Futures.immediateFuture(null);
}
