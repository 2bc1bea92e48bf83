// Stand-in for Kotlin's Iterable.toSet: an ordered set of the elements.
package collections;

import java.util.LinkedHashSet;
import java.util.Set;

public final class IterableConversions {
    public static Set toSet(Iterable<?> iterable) {
        Set<Object> set = new LinkedHashSet<>();
        for (Object o : iterable) set.add(o);
        return set;
    }
}
