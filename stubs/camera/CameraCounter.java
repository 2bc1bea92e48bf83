// Stand-in for CameraX's capture callback dispatcher: counts pending captures and keeps the
// callbacks dispatched to it.
package camera;

import java.util.ArrayList;
import java.util.List;

import camerainternal.CameraCaptureCallback;

public class CameraCounter {
    public final Object lock = new Object();
    public int pendingCount;
    public final List<CameraCaptureCallback> dispatched = new ArrayList<>();

    public void dispatch(CameraCaptureCallback callback) {
        synchronized (lock) {
            dispatched.add(callback);
        }
    }
}
