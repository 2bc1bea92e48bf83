// Stand-in for Glide's local URI fetcher (shrunk name): opens a content URI as a stream, the one kind (1) the app uses.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class a_2 extends DataFetcher.StreamFetcher {
    private final ContentResolver resolver;
    private final Uri uri;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override InputStream open() throws IOException {
        return resolver.openInputStream(uri);
    }
}
