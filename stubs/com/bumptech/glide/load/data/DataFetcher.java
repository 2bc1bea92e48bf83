// Stand-in for Glide's DataFetcher: opens a model's data and hands it to a callback.
package com.bumptech.glide.load.data;

import java.io.IOException;
import java.io.InputStream;

public interface DataFetcher<T> {
    void loadData(DataCallback<? super T> callback);

    // Closes what loadData opened.
    void cleanup();

    interface DataCallback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }

    // A fetcher of one stream, opened by open().
    abstract class StreamFetcher implements DataFetcher<InputStream> {
        private InputStream data;

        abstract InputStream open() throws IOException;

        @Override public void loadData(DataCallback<? super InputStream> callback) {
            try {
                data = open();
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
}
