// Stand-in for CameraX's CameraInfoInternal as features see it: the features the camera supports
// one by one, and the combinations of them it cannot run.
package cameracore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CameraInfoSource {
    public final Set<Object> supportedFeatures = new HashSet<>();
    public final List<Set<Object>> unsupportedCombinations = new ArrayList<>();
}
