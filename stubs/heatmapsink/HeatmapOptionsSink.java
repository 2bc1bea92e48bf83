// Stand-in for the maps plugin's heatmap options sink.
package heatmapsink;

import java.util.ArrayList;

import shading.ColorGradient;

public interface HeatmapOptionsSink {
    void setRadius(int radius);

    void setOpacity(double opacity);

    void setPoints(ArrayList<?> points);

    void setConfig(ColorGradient gradient);

    void setEdgeSize(double edgeSize);
}
