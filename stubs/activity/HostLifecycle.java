// Stand-in for androidx's Lifecycle: a adds an observer; dispatch tells every observer of an event.
package activity;

import java.util.ArrayList;
import java.util.List;

public final class HostLifecycle {
    private final List<HostObserver> observers = new ArrayList<>();

    public void a(HostObserver observer) {
        observers.add(observer);
    }

    public void dispatch(String event) {
        for (HostObserver observer : new ArrayList<>(observers)) observer.onStateChanged(event);
    }
}
