// Stand-in for the maps plugin's tile worker: one tile asked of the Dart side for an overlay; await
// blocks until the reply is in.
package maps;

import java.util.concurrent.CountDownLatch;

public final class TileRequest {
    public final TileOverlayOwner owner;
    public final long zoom;
    public final CountDownLatch done = new CountDownLatch(1);
    public Object tile;

    public TileRequest(TileOverlayOwner owner, long zoom) {
        this.owner = owner;
        this.zoom = zoom;
    }

    public Object await() throws InterruptedException {
        done.await();
        return tile;
    }
}
