// Stand-in for AndroidX's MutableLiveData: holds a value and tells each observer of every new one;
// a new observer hears the current value at once.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class f0_2 {
    private final Map<g0_2, w_2> observers = new LinkedHashMap<>();
    private Object value;
    private boolean set;

    /** observe */
    public void e(w_2 owner, g0_2 observer) {
        observers.put(observer, owner);
        if (set) observer.onChanged(value);
    }

    /** removeObserver */
    public void i(g0_2 observer) { observers.remove(observer); }

    /** Removes every observer added with this owner. */
    public void removeObservers(w_2 owner) { observers.values().removeIf(o -> o == owner); }

    /** getValue */
    public Object d() { return value; }

    /** setValue */
    public void k(Object newValue) {
        value = newValue;
        set = true;
        for (g0_2 observer : new ArrayList<>(observers.keySet())) observer.onChanged(newValue);
    }
}
