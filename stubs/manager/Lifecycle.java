// Stand-in for Glide's Lifecycle: listeners are added to and removed from it.
package manager;

public interface Lifecycle {
    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);
}
