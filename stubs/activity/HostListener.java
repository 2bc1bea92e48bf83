// Stand-in for a listener told of its host's lifecycle events.
package activity;

public interface HostListener {
    void onHostEvent(LifecycleHost host, String event);
}
