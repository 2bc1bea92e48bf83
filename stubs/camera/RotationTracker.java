// Stand-in for CameraX's RotationProvider: an orientation listener and the callbacks it feeds.
package camera;

import android.content.Context;
import android.view.OrientationEventListener;

import java.util.HashMap;
import java.util.Map;

public class RotationTracker {
    public final Object lock = new Object();
    public final OrientationEventListener orientationListener;
    public final Map<Object, Object> callbacks = new HashMap<>();
    public int lastRotation = -1;

    public RotationTracker(Context context) {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                synchronized (lock) {
                    // Stores raw degrees; RotationProvider converts them to surface rotations and
                    // notifies callbacks.
                    lastRotation = orientation;
                }
            }
        };
    }
}
