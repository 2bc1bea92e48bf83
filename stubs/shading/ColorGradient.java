// Stand-in for the maps utility's heatmap Gradient.
package shading;

public final class ColorGradient {
    public ColorGradient(int[] colors, float[] startPoints) {}
}
