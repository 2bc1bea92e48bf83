package app.glide.resource;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Size;

import load.DecodeOptions;
import engine.Resource;

import java.io.IOException;

/**
 * Decodes an ImageDecoder source into a software bitmap, scaled down toward the asked size.
 */
public final class SourceDecoder {
    public Resource decode(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, (decoder, info, src) -> {
            // Software pixels, so transformations can draw the result.
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
            Size size = info.getSize();
            // Integer.MIN_VALUE keeps that side's own size. Otherwise the image shrinks, keeping its
            // aspect ratio, until one side meets the asked size: 400x200 asked 100x100 gives 200x100.
            int w = width == Integer.MIN_VALUE ? size.getWidth() : width;
            int h = height == Integer.MIN_VALUE ? size.getHeight() : height;
            float scale = Math.min(1f, Math.max((float) w / size.getWidth(), (float) h / size.getHeight()));
            if (scale < 1f) decoder.setTargetSize(Math.round(size.getWidth() * scale), Math.round(size.getHeight() * scale));
        });
        return BitmapResource.obtain(bitmap, null);
    }
}
