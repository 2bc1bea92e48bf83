// x is the scanner's colour inversion.
package b0;

import android.graphics.Bitmap;

public final class j_2 {
    // A new bitmap with every pixel's RGB inverted and its alpha kept.
    public static Bitmap x(Bitmap source) {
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
