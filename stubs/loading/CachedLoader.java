// Stand-in for Glide's loader over a model cache; the app only builds it.
package loading;

public final class CachedLoader implements Loader {
    public final LoaderCache cache;

    public CachedLoader(LoaderCache cache, int kind) {
        this.cache = cache;
    }
}
