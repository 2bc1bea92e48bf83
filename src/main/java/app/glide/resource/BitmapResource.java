package app.glide.resource;

import android.graphics.Bitmap;

import engine.Resource;
import pool.BitmapPool;

/**
 * A bitmap as a resource, with the pool it came from.
 */
public final class BitmapResource implements Resource {
    private final Bitmap bitmap;
    private final BitmapPool bitmapPool;

    private BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        this.bitmap = bitmap;
        this.bitmapPool = bitmapPool;
    }

    // A null bitmap gives a null resource.
    public static BitmapResource obtain(Bitmap bitmap, BitmapPool bitmapPool) {
        return bitmap == null ? null : new BitmapResource(bitmap, bitmapPool);
    }

    @Override public Object get() {
        return bitmap;
    }
}
