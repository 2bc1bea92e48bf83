// Stand-in for CameraX's Pair of configs: a and b.
package r0;

public final class e_2 {
    public final Object a;
    public final Object b;

    public e_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
