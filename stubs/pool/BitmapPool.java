// Stand-in for Glide's BitmapPool: hands out bitmaps of the asked size and config.
package pool;

import android.graphics.Bitmap;

public class BitmapPool {
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
