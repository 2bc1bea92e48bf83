// Stand-in for CameraX's MutableOptionsBundle: config values by option key.
package l0;

import java.util.LinkedHashMap;

public final class n1 {
    public final LinkedHashMap<Object, Object> a = new LinkedHashMap<>();

    /** A new bundle holding a copy of the given one's values. */
    public static n1 t(n1 from) {
        n1 bundle = new n1();
        if (from != null) bundle.a.putAll(from.a);
        return bundle;
    }

    public void x(Object key, Object value) { a.put(key, value); }
}
