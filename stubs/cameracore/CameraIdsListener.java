// Stand-in for CameraX's CameraIdsListener: told the full list of camera ids after a change.
package cameracore;

import java.util.List;

public interface CameraIdsListener {
    void onCameraIdsUpdated(List<String> cameraIds);
}
