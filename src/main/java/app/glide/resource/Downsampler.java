package app.glide.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import source.ImageSource;
import load.DecodeOptions;
import engine.Resource;
import pool.BitmapPool;
import bytepool.BufferPool;

import java.util.List;

/**
 * Decodes images with BitmapFactory, sampled down by powers of two toward the asked size.
 */
public final class Downsampler {
    /**
     * Told of each decoded bitmap; the default does nothing.
     */
    public interface DecodeCallbacks {
        void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled);
    }

    public static final DecodeCallbacks DEFAULT_CALLBACKS = (bitmapPool, downsampled) -> { };

    public final List<?> parsers;
    public final BitmapPool bitmapPool;
    public final BufferPool arrayPool;

    public Downsampler(List<?> parsers, BitmapPool bitmapPool, BufferPool arrayPool) {
        this.parsers = parsers;
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    public Resource decode(ImageSource source, int outWidth, int outHeight, DecodeOptions options, DecodeCallbacks callbacks) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        source.decodeBitmap(opts);
        // Integer.MIN_VALUE asks for that side's own size.
        int w = outWidth == Integer.MIN_VALUE ? opts.outWidth : outWidth;
        int h = outHeight == Integer.MIN_VALUE ? opts.outHeight : outHeight;
        // The sample is the largest power of two that keeps both sides at least the asked size:
        // 400x200 asked 100x100 gives 2, so 200x100.
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= w && opts.outHeight / (sample * 2) >= h) sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = source.decodeBitmap(opts);
        callbacks.onDecodeComplete(bitmapPool, bitmap);
        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
