// Stand-in for Firebase's LazySet: providers wait in pending until the set is first read; then
// values holds their instances.
package components;

import javax.inject.Provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ProviderSet implements Provider {
    public final Set<Provider> pending = new HashSet<>();
    public Set<Object> values;

    @Override
    public synchronized Object get() {
        if (values == null) {
            values = new HashSet<>();
            for (Provider p : pending) values.add(p.get());
            pending.clear();
        }
        return Collections.unmodifiableSet(values);
    }
}
