// Stand-in for CameraX's PreviewConfig.
package l0;

public final class o1_2 extends e1_2 {
    public o1_2(n1 options) { super(options); }
}
