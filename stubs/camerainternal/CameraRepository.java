// Stand-in for CameraX's CameraRepository: the cameras by id, made by the factory, and the ones
// still releasing during a deinit.
package camerainternal;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cameracore.CameraFactory;
import cameracore.CameraIdsListener;
import concurrent.FutureCompleter;

public class CameraRepository implements CameraIdsListener {
    public final Object lock = new Object();
    public final Map<String, CameraUseCase> cameras = new LinkedHashMap<>();
    public final Set<Object> releasingCameras = new HashSet<>();
    public ListenableFuture deinitFuture;
    public FutureCompleter releaseCompleter;
    public final CameraFactory factory;

    public CameraRepository(CameraFactory factory) {
        this.factory = factory;
    }

    public LinkedHashSet<CameraUseCase> getCameras() {
        synchronized (lock) {
            return new LinkedHashSet<>(cameras.values());
        }
    }

    /** Keeps the cameras still listed, drops the others and makes the new ones. */
    @Override
    public void onCameraIdsUpdated(List<String> cameraIds) {
        synchronized (lock) {
            cameras.keySet().retainAll(cameraIds);
            for (String id : cameraIds) if (!cameras.containsKey(id)) cameras.put(id, factory.getCamera(id));
        }
    }
}
