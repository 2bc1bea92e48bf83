// Stand-in for CameraX's CameraConfig: the camera's extended config options.
package camera;

import java.util.HashMap;
import java.util.Map;

public class CameraConfig {
    public final Map<String, Object> options = new HashMap<>();
}
