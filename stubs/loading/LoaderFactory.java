// Stand-in for Glide's ModelLoaderFactory: builds a loader, taking any it needs from the registry.
package loading;

public interface LoaderFactory {
    Loader createLoader(LoaderRegistry registry);
}
