// Stand-in for Glide's LifecycleListener: told when its lifecycle starts.
package manager;

public interface LifecycleListener {
    void onStart();
}
