// Stand-in for CameraX's camera info adapter over a CameraInfoInternal (b).
package l0;

public class c_2 implements f0.r_2 {
    public final c0_2 b;

    public c_2(c0_2 info) { b = info; }
}
