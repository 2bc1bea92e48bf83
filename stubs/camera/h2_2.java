// Stand-in for CameraX's UseCase: its configs (f the use case's own, h_2 the merged current one, e
// the extended and j the camera default config), the camera it is bound to and the bound size.
package camera;

import android.graphics.Rect;
import android.util.Size;

import f0.k0_2;
import l0.c0_2;
import l0.e0_2;
import l0.e1_2;
import l0.n1;
import y0.b_2;

public class h2_2 {
    public Object e;
    public Object f;
    public Object h_2;
    public Object j;
    public Rect k;
    private final int builderKind;
    protected e0_2 camera;
    protected Size resolution;

    protected h2_2(e1_2 config, int builderKind) {
        f = h_2 = config;
        this.builderKind = builderKind;
    }

    /** The bound camera, null while unbound. */
    public e0_2 d() { return camera; }

    /** The size the camera was bound with, null while unbound. */
    public Size c() { return resolution; }

    /** Rotation that makes frames upright for the current target rotation. */
    public int i(e0_2 camera, boolean mirror) { return camera.q().B(((e1_2) h_2).u(0)); }

    /** A builder holding the given config's values. */
    public k0_2 m(Object config) { return new k0_2(builderKind, n1.t(((e1_2) config).a)); }

    /** The use case config, then the extended config over it, then the camera defaults where unset. */
    public Object p(c0_2 info, Object extended, Object defaults) {
        n1 merged = n1.t(((e1_2) f).a);
        if (extended != null) merged.a.putAll(((e1_2) extended).a.a);
        if (defaults != null) {
            for (java.util.Map.Entry<Object, Object> entry : ((e1_2) defaults).a.a.entrySet()) merged.a.putIfAbsent(entry.getKey(), entry.getValue());
        }
        return new k0_2(builderKind, merged).d();
    }

    /** Tells the camera the config changed; the stand-in camera reads it on each frame. */
    public void J() {}

    /** Host side: attaches to a camera at the size the resolution selector asks for. */
    public void bind(e0_2 camera) {
        this.camera = camera;
        Object selector = ((e1_2) h_2).h(e1_2.K, null);
        resolution = selector instanceof b_2 ? ((b_2) selector).b.a : new Size(640, 480);
    }

    public void unbind() { camera = null; }
}
