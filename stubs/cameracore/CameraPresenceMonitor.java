// Stand-in for CameraX's CameraPresenceProvider state: the published camera list, the modules
// that follow it and the presence listeners it tells.
package cameracore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import auth.bridge.CameraPermissionHandler;
import camera.CameraIdentifier;
import camerainternal.CameraRepository;

public class CameraPresenceMonitor {
    public final AtomicBoolean started = new AtomicBoolean();
    public final Object lock = new Object();
    public CameraFactory cameraFactory;
    public CameraRepository cameraRegistry;
    public CameraPermissionHandler cameraValidator;
    public CameraSource refreshTrigger;
    public List<CameraIdentifier> currentCameras = new ArrayList<>();
    public Future<?> retryFuture;
    public final List<CameraIdsListener> listeners = new ArrayList<>();
    public final List<CameraPresenceListener> presenceListeners = new ArrayList<>();

    public void onCameraAdded(String cameraId) {
        for (CameraPresenceListener l : presenceListeners) l.onCameraAdded(cameraId);
    }

    public void onCameraRemoved(String cameraId) {
        for (CameraPresenceListener l : presenceListeners) l.onCameraRemoved(cameraId);
    }

    public void notifyCameraChanges(Set added, Set removed) {
        for (CameraPresenceListener l : presenceListeners) l.onCamerasChanged(added, removed);
    }
}
