// Stand-in for FirebaseApp: apps by name; a deleted app can no longer be looked up.
package core;

import java.util.HashMap;

public class AppInstance {
    private static final HashMap<String, AppInstance> apps = new HashMap<>();

    public final String name;

    public AppInstance(String name) {
        this.name = name;
        synchronized (apps) {
            // Silently replaces any app of the same name, whereas FirebaseApp.initializeApp throws
            // when that name already exists.
            apps.put(name, this);
        }
    }

    public static AppInstance named(String name) {
        synchronized (apps) {
            AppInstance app = apps.get(name);
            if (app == null) throw new IllegalStateException("App " + name + " doesn't exist.");
            return app;
        }
    }

    public void delete() {
        synchronized (apps) {
            apps.remove(name, this);
        }
    }

    public static void deleteAll() {
        synchronized (apps) {
            apps.clear();
        }
    }
}
