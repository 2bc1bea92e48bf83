// Stand-in for the Firebase core plugin's app registry: reset deletes every app; cache holds values
// kept per app.
package plugin;

import java.util.HashMap;

import core.AppInstance;

public class AppRegistry {
    public static final HashMap<Object, Object> cache = new HashMap<>();

    public void reset() {
        AppInstance.deleteAll();
    }
}
