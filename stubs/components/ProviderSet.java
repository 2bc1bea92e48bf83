// Stand-in for Firebase's LazySet: providers wait in pending until the set is first read; then
// values holds their instances.
package components;

import inject.InstanceProvider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ProviderSet implements InstanceProvider {
    public final Set<InstanceProvider> pending = new HashSet<>();
    public Set<Object> values;

    @Override
    public synchronized Object get() {
        if (values == null) {
            values = new HashSet<>();
            for (InstanceProvider p : pending) values.add(p.get());
            pending.clear();
        }
        return Collections.unmodifiableSet(values);
    }
}
