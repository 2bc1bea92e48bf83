// Stand-in for the maps utility's HeatmapTileProvider.Builder: the options a heatmap is built from.
package heatmap;

import java.util.Collection;

import shading.ColorGradient;

public final class HeatmapBuilder {
    public int radius;
    public ColorGradient gradient;
    public double opacity;
    public Collection<?> points;
    public double maxIntensity;
}
