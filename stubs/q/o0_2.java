// Stand-in for CameraX's ZoomState: ratio, its range and the linear zoom when known.
package q;

public final class o0_2 {
    public final float a;
    public final float b;
    public final float c;
    public final Float d;

    public o0_2(float ratio, float minRatio, float maxRatio, Float linearZoom) {
        a = ratio;
        b = minRatio;
        c = maxRatio;
        d = linearZoom;
    }
}
