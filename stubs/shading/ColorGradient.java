// Stand-in for the maps utility's heatmap Gradient: colours and where each starts (0 to 1).
package shading;

public final class ColorGradient {
    public final int[] colors;
    public final float[] startPoints;

    public ColorGradient(int[] colors, float[] startPoints) {
        this.colors = colors;
        this.startPoints = startPoints;
    }
}
