// The scanner's colour inversion.
package app.scanner;

import android.graphics.Bitmap;

public final class BitmapInverter {
    // A new bitmap with every pixel's RGB inverted and its alpha kept.
    public static Bitmap invert(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) pixels[i] ^= 0x00FFFFFF;
        Bitmap inverted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        inverted.setPixels(pixels, 0, width, 0, 0, width, height);
        return inverted;
    }
}
