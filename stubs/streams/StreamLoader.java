// Stand-in for Glide's stream loader over a keyed model cache; the app only builds it.
package streams;

import loading.Loader;
import shared.KeyedCache;

public final class StreamLoader implements Loader {
    public final KeyedCache cache;

    public StreamLoader(KeyedCache cache) {
        this.cache = cache;
    }
}
