// Stand-in for CameraX's GroupableFeature: a feature of one type and value; equal when both are.
package features;

import java.util.Objects;

import cameracore.CameraInfoSource;
import common.FeatureSessionConfig;
import featuretypes.FeatureType;

public class GroupableFeature {
    public final FeatureType type;
    public final Object value;

    public GroupableFeature(FeatureType type, Object value) {
        this.type = type;
        this.value = value;
    }

    public FeatureType getFeatureType() {
        return type;
    }

    /** Supported on its own when the camera lists it. */
    public boolean isSupported(FeatureSessionConfig config, CameraInfoSource cameraInfo) {
        return cameraInfo.supportedFeatures.contains(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GroupableFeature && ((GroupableFeature) o).type == type && Objects.equals(((GroupableFeature) o).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }

    @Override
    public String toString() {
        return type + "(" + value + ")";
    }
}
