// Stand-in for Glide's UriLoader: file, android.resource and content URIs go to the fetcher factory.
package loading;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

import java.util.Arrays;
import java.util.List;

public final class UriLoader implements Loader {
    private static final List<String> SCHEMES = Arrays.asList("file", "android.resource", "content");

    private final UriFetcherFactory factory;

    public UriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override public DataFetcher<?> buildFetcher(Object model) {
        Uri uri = (Uri) model;
        return SCHEMES.contains(uri.getScheme()) ? factory.createFetcher(uri) : null;
    }
}
