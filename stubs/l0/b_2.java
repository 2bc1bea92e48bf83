// Stand-in for CameraX's CameraControl: torch and zoom. Requests the camera cannot meet throw.
package l0;

public final class b_2 {
    private final c0_2 info;

    public b_2(c0_2 info) { this.info = info; }

    public void g(boolean torch) {
        if (!info.hasFlash) throw new IllegalStateException("No flash unit");
        info.torch.k(torch ? 1 : 0);
    }

    /** Linear zoom in [0, 1], mapped onto the ratio range through the reciprocal of the ratio. */
    public void d(float linear) {
        if (linear < 0f || linear > 1f) throw new IllegalArgumentException("Requested linearZoom " + linear + " is not within valid range [0, 1]");
        float inverseMin = 1f / info.minZoom;
        float ratio = 1f / (inverseMin - linear * (inverseMin - 1f / info.maxZoom));
        info.zoom.k(new q.o0_2(ratio, info.minZoom, info.maxZoom, linear));
    }

    public void e(float ratio) {
        if (ratio < info.minZoom || ratio > info.maxZoom) {
            throw new IllegalArgumentException("Requested zoomRatio " + ratio + " is not within valid range [" + info.minZoom + " , " + info.maxZoom + "]");
        }
        info.zoom.k(new q.o0_2(ratio, info.minZoom, info.maxZoom, null));
    }
}
