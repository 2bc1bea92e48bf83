// Stand-in for an image-compress format handler: decodes the bytes, shrinks them (never enlarges)
// while still covering minWidth x minHeight, rotates and writes them in its format.
package encoders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.OutputStream;

public final class FormatEncoder {
    public final Bitmap.CompressFormat format;

    public FormatEncoder(Bitmap.CompressFormat format) {
        this.format = format;
    }

    // keepExif is not honoured: the output carries no metadata.
    public void compress(Context context, byte[] data, OutputStream out, int minWidth, int minHeight,
            int quality, int rotate, boolean keepExif, int inSampleSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, inSampleSize);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) throw new IOException("Cannot decode the image");
        float scale = Math.max(1f, Math.min(bitmap.getWidth() / (float) minWidth, bitmap.getHeight() / (float) minHeight));
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() / scale),
                Math.round(bitmap.getHeight() / scale), true);
        if (rotate % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (!bitmap.compress(format, quality, out)) throw new IOException("Cannot write " + format);
    }
}
