// Stand-in for CameraX's resolved feature group: a set of features; equal when the sets are.
package usecases;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FeatureGroup {
    public final Set<Object> features;

    public FeatureGroup(Set<?> features) {
        this.features = new LinkedHashSet<>(features);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FeatureGroup && ((FeatureGroup) o).features.equals(features);
    }

    @Override
    public int hashCode() {
        return features.hashCode();
    }
}
