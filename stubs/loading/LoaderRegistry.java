// Stand-in for Glide's MultiModelLoaderFactory: loader factories registered by model and data class.
package loading;

import java.util.ArrayList;
import java.util.List;

public final class LoaderRegistry {
    private final List<Object[]> entries = new ArrayList<>();

    public void append(Class<?> modelClass, Class<?> dataClass, LoaderFactory factory) {
        entries.add(new Object[] {modelClass, dataClass, factory});
    }

    // The first factory registered for a matching pair builds the loader.
    public Loader build(Class<?> modelClass, Class<?> dataClass) {
        for (Object[] e : entries) {
            if (((Class<?>) e[0]).isAssignableFrom(modelClass) && ((Class<?>) e[1]).isAssignableFrom(dataClass)) {
                return ((LoaderFactory) e[2]).createLoader(this);
            }
        }
        throw new IllegalStateException("No loader for " + modelClass + " and " + dataClass);
    }
}
