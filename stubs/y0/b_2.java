// Stand-in for CameraX's ResolutionSelector.
package y0;

public final class b_2 {
    public final c_2 b;

    public b_2(a_2 aspectRatio, c_2 resolution) {
        b = resolution;
    }
}
