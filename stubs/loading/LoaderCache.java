// Stand-in for Glide's model cache behind a cached loader; the app only creates and passes it.
package loading;

public final class LoaderCache {
    public LoaderCache(int kind) {}
}
