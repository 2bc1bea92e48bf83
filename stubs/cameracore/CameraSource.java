// Stand-in for CameraX's camera presence source: the ids the system reports, handed to its
// observer again on refresh.
package cameracore;

import java.util.ArrayList;
import java.util.List;

public class CameraSource {
    public final List<String> cameraIds = new ArrayList<>();
    public DataObserver observer;

    public void refresh() {
        List<Object> identifiers = new ArrayList<>();
        for (String id : cameraIds) identifiers.add(com.bumptech.glide.d_2.g(id, null, null));
        observer.updateCameraList(identifiers);
    }
}
