// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory: makes the fetcher for an asset path.
package loading;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

public interface AssetFetcherFactory {
    DataFetcher<?> createFetcherFromAsset(AssetManager manager, String path);
}
