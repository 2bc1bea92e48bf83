// Stand-in for CameraX's CameraPresenceListener: told of each camera added or removed, then of the whole change.
package cameracore;

import java.util.Set;

public interface CameraPresenceListener {
    void onCameraAdded(String cameraId);

    void onCameraRemoved(String cameraId);

    void onCamerasChanged(Set added, Set removed);
}
