// Stand-in for Glide's ModelLoader: builds the fetcher for a model.
package loading;

import com.bumptech.glide.load.data.DataFetcher;

public interface Loader {
    // Null when the loader does not handle the model; loaders that fetch override this.
    default DataFetcher<?> buildFetcher(Object model) {
        return null;
    }
}
