// Stand-in for CameraX's DynamicRange: an encoding and a bit depth.
package camera;

public final class c0_2 {
    public static final c0_2 SDR = new c0_2(1, 8);
    public final int encoding;
    public final int bitDepth;

    public c0_2(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
