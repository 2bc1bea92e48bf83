/*
 * Validates the requested size, gets the shared BitmapPool from Glide and passes the unwrapped
 * Bitmap to the subclass's abstract transform. If the subclass returns its input, the caller's
 * original Resource comes back unchanged; otherwise the new bitmap is wrapped in a pooled
 * BitmapResource.
 */
package app.glide.resource;

import android.content.Context;
import android.graphics.Bitmap;

import load.ResourceTransformation;
import com.bumptech.glide.Glide;
import engine.Resource;
import pool.BitmapPool;
import util.Util;

public abstract class BitmapTransformation implements ResourceTransformation {
    @Override public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        BitmapPool bitmapPool = Glide.get(context).bitmapPool;
        Bitmap bitmap = (Bitmap) resource.get();
        // Integer.MIN_VALUE is replaced by the source's own size, so a 640x480 bitmap requested at
        // MIN_VALUE x 100 is transformed at 640x100.
        if (outWidth == Integer.MIN_VALUE) outWidth = bitmap.getWidth();
        if (outHeight == Integer.MIN_VALUE) outHeight = bitmap.getHeight();
        Bitmap transformed = transform(bitmapPool, bitmap, outWidth, outHeight);
        if (bitmap.equals(transformed)) return resource;
        return BitmapResource.obtain(transformed, bitmapPool);
    }

    public abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
