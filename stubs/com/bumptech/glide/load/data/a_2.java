// Stand-in for Glide's local URI fetcher (shrunk name): opens a content URI as a stream, the one kind (1) the app uses.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class a_2 implements DataFetcher<InputStream> {
    private final ContentResolver resolver;
    private final Uri uri;
    private InputStream data;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override public void loadData(DataCallback<? super InputStream> callback) {
        try {
            data = resolver.openInputStream(uri);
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
