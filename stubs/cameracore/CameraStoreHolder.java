// Stand-in for CameraX's holder of per-camera entries, keyed by camera identifier.
package cameracore;

import java.util.HashMap;

public class CameraStoreHolder {
    public final Store store = new Store();

    public static final class Store {
        public final Object lock = new Object();
        public final HashMap<Object, Object> entries = new HashMap<>();
    }
}
