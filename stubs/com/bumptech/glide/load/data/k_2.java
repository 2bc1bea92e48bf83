// Stand-in for Glide's asset path fetcher (shrunk name): opens an asset as a stream, the one kind (0) the app uses.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class k_2 implements DataFetcher<InputStream> {
    private final AssetManager manager;
    private final String path;
    private InputStream data;

    public k_2(AssetManager manager, String path, int kind) {
        this.manager = manager;
        this.path = path;
    }

    @Override public void loadData(DataCallback<? super InputStream> callback) {
        try {
            data = manager.open(path);
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    @Override public void cleanup() {
        try {
            if (data != null) data.close();
        } catch (IOException ignored) {
        }
    }
}
