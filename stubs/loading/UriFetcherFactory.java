// Stand-in for Glide's UriLoader.LocalUriFetcherFactory: makes the fetcher for a local URI.
package loading;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface UriFetcherFactory {
    DataFetcher<?> createFetcher(Uri uri);
}
