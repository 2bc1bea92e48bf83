// Stand-in for Glide's DataFetcher: opens a model's data and hands it to a callback.
package com.bumptech.glide.load.data;

public interface DataFetcher<T> {
    void loadData(DataCallback<? super T> callback);

    // Closes what loadData opened.
    void cleanup();

    interface DataCallback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }
}
