// Stand-in for Flutter's ActivityPluginBinding permission-result listeners: invoke adds one; the
// host activity hands each permission result to them in order until one takes it.
package plugin;

import java.util.ArrayList;
import java.util.List;

import channel.PermissionResultListener;

public final class ListenerRegistrar {
    private final List<PermissionResultListener> listeners = new ArrayList<>();

    public void invoke(Object listener) { listeners.add((PermissionResultListener) listener); }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (PermissionResultListener listener : new ArrayList<>(listeners)) {
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) return true;
        }
        return false;
    }
}
