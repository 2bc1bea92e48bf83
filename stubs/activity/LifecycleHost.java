// Stand-in for androidx's LifecycleOwner: a host with a lifecycle.
package activity;

public interface LifecycleHost {
    HostLifecycle getLifecycle();
}
