// Stand-in for CameraX's Preview: once bound it asks its surface provider, on executor r, for a
// surface of the bound size.
package f0;

import android.view.Surface;
import android.util.Size;

import java.util.concurrent.Executor;

public final class n1 extends camera.h2_2 {
    public static final Executor y = c_2.C();

    public interface SurfaceProvider {
        Surface onSurfaceRequested(Size resolution);
    }

    public Executor r;
    public SurfaceProvider provider;
    public Surface surface;

    public n1(l0.o1_2 config) { super(config, 2); }

    public void H(SurfaceProvider surfaceProvider) { provider = surfaceProvider; }

    @Override
    public void bind(l0.e0_2 camera) {
        super.bind(camera);
        SurfaceProvider target = provider;
        Size size = resolution;
        if (target != null) r.execute(() -> surface = target.onSurfaceRequested(size));
    }
}
