// Stand-in for Glide's AssetUriLoader (kind 0, over an AssetManager) and ResourceLoader (over
// Resources and a Uri loader).
package loading;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

import java.util.List;

public final class ResourceLoader implements Loader {
    private final AssetManager assets;
    private final AssetFetcherFactory factory;
    private final Resources resources;
    private final Loader uriLoader;

    public ResourceLoader(int kind, AssetManager assets, AssetFetcherFactory factory) {
        this.assets = assets;
        this.factory = factory;
        this.resources = null;
        this.uriLoader = null;
    }

    public ResourceLoader(Resources resources, Loader uriLoader) {
        this.assets = null;
        this.factory = null;
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override public DataFetcher<?> buildFetcher(Object model) {
        if (resources != null) {
            // A resource id becomes android.resource://package/type/name for the Uri loader.
            int id = (Integer) model;
            // An unknown id throws Resources.NotFoundException here, whereas Glide's
            // ResourceLoader catches it and returns null.
            return uriLoader.buildFetcher(Uri.parse("android.resource://" + resources.getResourcePackageName(id)
                    + '/' + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id)));
        }
        // file:///android_asset/<path> opens <path> from the assets.
        Uri uri = (Uri) model;
        List<String> segments = uri.getPathSegments();
        if (!"file".equals(uri.getScheme()) || segments.isEmpty() || !"android_asset".equals(segments.get(0))) return null;
        return factory.createFetcherFromAsset(assets, uri.toString().substring("file:///android_asset/".length()));
    }
}
