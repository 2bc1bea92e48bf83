// Stand-in for CameraX's VideoStabilizationFeature: the stabilization mode asked for.
package featuretypes;

import features.GroupableFeature;
import stabilization.StabilizationMode;

public class StabilizationFeature extends GroupableFeature {
    public final StabilizationMode mode;

    public StabilizationFeature(StabilizationMode mode) {
        super(FeatureType.VIDEO_STABILIZATION, mode);
        this.mode = mode;
    }
}
