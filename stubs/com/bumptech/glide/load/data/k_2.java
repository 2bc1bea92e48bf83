// Stand-in for Glide's asset path fetcher (shrunk name): opens an asset as a stream, the one kind (0) the app uses.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class k_2 extends DataFetcher.StreamFetcher {
    private final AssetManager manager;
    private final String path;

    public k_2(AssetManager manager, String path, int kind) {
        this.manager = manager;
        this.path = path;
    }

    @Override InputStream open() throws IOException {
        return manager.open(path);
    }
}
