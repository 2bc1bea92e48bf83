// Stand-in for CameraX's CameraInfo implementation: the internal info (a) and the sensor rotation.
package l0;

public final class a1_2 extends c_2 {
    public final c0_2 a;

    public a1_2(c0_2 info) {
        super(info);
        a = info;
    }

    public int b() { return a.b(); }
}
