// Stand-in for CameraX's Camera as bound to a lifecycle: its info (a) and control (l).
package b1;

import l0.e0_2;

public final class b_2 {
    public final e0_2 camera;

    public b_2(e0_2 camera) { this.camera = camera; }

    public f0.r_2 a() { return camera.a(); }

    public Object l() { return camera.control; }
}
