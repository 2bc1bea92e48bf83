// Stand-in for ML Kit's InputImage: a bitmap and the rotation that makes it upright. Camera frames
// of the stand-in camera carry bitmaps, so fromMediaImage takes one.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class InputImage {
    public final Bitmap bitmap;
    public final int rotation;

    private InputImage(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) { return new InputImage(bitmap, rotationDegrees); }

    public static InputImage fromMediaImage(Bitmap image, int rotationDegrees) { return new InputImage(image, rotationDegrees); }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Image could not be decoded: " + uri);
            return new InputImage(bitmap, 0);
        }
    }
}
