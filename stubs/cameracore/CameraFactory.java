// Stand-in for CameraX's CameraFactory: the device's cameras (id to lens facing, 0 front, 1 back)
// and the ids it currently offers.
package cameracore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import camerainternal.CameraUseCase;

public class CameraFactory {
    public final Map<String, Integer> deviceCameras = new LinkedHashMap<>();
    public final AtomicBoolean shutDown = new AtomicBoolean();
    private List<String> available = new ArrayList<>();

    /** The ids of the given ones that the device can open. */
    public List<String> predictAvailableIds(List<String> cameraIds) {
        List<String> ids = new ArrayList<>();
        for (String id : cameraIds) if (deviceCameras.containsKey(id)) ids.add(id);
        return ids;
    }

    public void onCameraIdsUpdated(List<String> cameraIds) {
        available = predictAvailableIds(cameraIds);
    }

    public List<String> getAvailableCameraIds() {
        return new ArrayList<>(available);
    }

    public CameraUseCase getCamera(String cameraId) {
        return new CameraUseCase(cameraId, deviceCameras.get(cameraId));
    }
}
