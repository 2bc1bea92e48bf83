// Stand-in for CameraX's SessionConfig as feature groups read it: its required features and use cases.
package common;

import java.util.List;
import java.util.Set;

public final class FeatureSessionConfig {
    public final Set<?> features;
    public final List<?> useCases;

    public FeatureSessionConfig(Set<?> features, List<?> useCases) {
        this.features = features;
        this.useCases = useCases;
    }
}
