// Stand-in for a LifecycleEventObserver that hands each event of its host to a listener.
package activity;

public final class HostObserver {
    public final HostListener listener;
    public final LifecycleHost host;

    public HostObserver(int kind, HostListener listener, LifecycleHost host) {
        this.listener = listener;
        this.host = host;
    }

    public void onStateChanged(String event) {
        listener.onHostEvent(host, event);
    }
}
