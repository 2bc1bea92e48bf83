/*
 * Scales a bitmap so it covers the requested size while keeping its aspect ratio, centres it, and
 * crops the overflow into a bitmap taken from the BitmapPool. Any two instances count as equal:
 * equals, hashCode and the disk-cache key depend only on the class.
 */
package app.glide.resource;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import load.Charsets;
import pool.BitmapPool;

import java.security.MessageDigest;

public final class CenterCrop extends BitmapTransformation {
    public static final byte[] idBytes = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(Charsets.UTF_8);

    @Override public boolean equals(Object o) {
        return o instanceof CenterCrop;
    }

    @Override public int hashCode() {
        return -599754482;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Paint paint = TransformationUtils.DEFAULT_PAINT;
        // Returning the input lets BitmapTransformation hand back the original resource instead of
        // wrapping a new one.
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) return toTransform;

        float dx = 0, dy = 0, scale;
        Matrix m = new Matrix();
        // Compares aspect ratios by cross-multiplying. For 400x200 into 100x100, 40000 > 20000, so
        // scale = 0.5, the scaled width is 200 and dx = -50, which (int)(-49.5) truncates to -49.
        if (toTransform.getWidth() * outHeight > outWidth * toTransform.getHeight()) {
            scale = (float) outHeight / (float) toTransform.getHeight();
            dx = (outWidth - toTransform.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) outWidth / (float) toTransform.getWidth();
            dy = (outHeight - toTransform.getHeight() * scale) * 0.5f;
        }
        m.setScale(scale, scale);
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;

        Bitmap result = pool.get(outWidth, outHeight, config);
        result.setHasAlpha(toTransform.hasAlpha());

        TransformationUtils.applyMatrix(toTransform, result, m);
        return result;
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
    }
}
