// Stand-in for Glide's keyed model cache behind a stream loader; the app only creates and passes it.
package shared;

public final class KeyedCache {
    public KeyedCache(int kind) {}
}
