// Stand-in for CameraX's SurfaceEdge: its stream spec (g, resolution a), camera-transform flag
// (c), linked-consumer flag (j) and the settable surface behind it (l, future c()).
package v0;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public class l_2 {
    public final Spec g;
    public final boolean c;
    public boolean j;
    public boolean closed;
    public final Settable l = new Settable();

    public l_2(Size resolution, boolean hasCameraTransform) {
        g = new Spec(resolution);
        c = hasCameraTransform;
    }

    /** checkNotClosed */
    public void a() {
        if (closed) throw new IllegalStateException("Edge is already closed.");
    }

    public static final class Spec {
        public final Size a;

        Spec(Size resolution) {
            a = resolution;
        }
    }

    public static final class Settable {
        public final SettableFuture<Surface> surface = SettableFuture.create();

        public ListenableFuture<Surface> c() {
            return surface;
        }
    }
}
