// Stand-in for CameraX's CameraCoordinator: the cameras picked for concurrent use; shutdown drops them.
package camera;

import java.util.ArrayList;
import java.util.List;

public class CameraCoordinator {
    public final List<Object> activeConcurrentCameras = new ArrayList<>();

    public void shutdown() {
        activeConcurrentCameras.clear();
    }
}
