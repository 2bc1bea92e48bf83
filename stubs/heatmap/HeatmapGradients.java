// Stand-in for the maps utility's default heatmap gradient: green at 0.2 to red at 1.
package heatmap;

import android.graphics.Color;

import shading.ColorGradient;

public final class HeatmapGradients {
    public static final ColorGradient DEFAULT =
            new ColorGradient(new int[] {Color.rgb(102, 225, 0), Color.rgb(255, 0, 0)}, new float[] {0.2f, 1f});
}
