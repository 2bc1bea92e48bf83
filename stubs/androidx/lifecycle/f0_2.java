// Stand-in for AndroidX's MutableLiveData: holds a value and tells each observer of every new one;
// a new observer hears the current value at once.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class f0_2 {
    private final List<g0_2> observers = new ArrayList<>();
    private Object value;
    private boolean set;

    /** observe */
    public void e(w_2 owner, g0_2 observer) {
        observers.add(observer);
        if (set) observer.onChanged(value);
    }

    /** removeObserver */
    public void i(g0_2 observer) { observers.remove(observer); }

    /** getValue */
    public Object d() { return value; }

    /** setValue */
    public void k(Object newValue) {
        value = newValue;
        set = true;
        for (g0_2 observer : new ArrayList<>(observers)) observer.onChanged(newValue);
    }
}
