package app.glide.resource;

import android.graphics.Bitmap;

import engine.Resource;
import pool.BitmapPool;

/**
 * A bitmap as a resource.
 */
public final class BitmapResource implements Resource {
    private final Bitmap bitmap;

    private BitmapResource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // A null bitmap gives a null resource. Nothing here recycles, so the pool is not kept.
    public static BitmapResource obtain(Bitmap bitmap, BitmapPool bitmapPool) {
        return bitmap == null ? null : new BitmapResource(bitmap);
    }

    @Override public Object get() {
        return bitmap;
    }
}
