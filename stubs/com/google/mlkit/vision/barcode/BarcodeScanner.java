// Stand-in for ML Kit's BarcodeScanner: finds every code in the upright image with ZXing. The task
// completes before process returns; a closed scanner fails it.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BarcodeScanner {
    // ML Kit's format constants in the order of ZXing's BarcodeFormat; 0 where ML Kit has none.
    private static final int[] FORMATS = {4096, 8, 2, 4, 1, 16, 64, 32, 128, 0, 2048, 256, 0, 0, 512, 1024, 0};

    private boolean closed;

    public Task<List<Barcode>> process(InputImage image) {
        TaskCompletionSource<List<Barcode>> source = new TaskCompletionSource<>();
        if (closed) {
            // ML Kit fails the task with an MlKitException, but this stub uses
            // IllegalStateException.
            source.setException(new IllegalStateException("This detector is already closed!"));
        } else {
            try {
                source.setResult(detect(image));
            } catch (RuntimeException e) {
                source.setException(e);
            }
        }
        return source.getTask();
    }

    public void close() { closed = true; }

    private static List<Barcode> detect(InputImage image) {
        Bitmap bitmap = image.bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Turn the pixels upright: each step is a quarter turn clockwise.
        for (int turn = 0; turn < (image.rotation / 90) % 4; turn++) {
            int[] turned = new int[pixels.length];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) turned[x * h + (h - 1 - y)] = pixels[y * w + x];
            }
            pixels = turned;
            int t = w;
            w = h;
            h = t;
        }
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                .decodeMultiple(binary, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        } catch (NotFoundException e) {
            return new ArrayList<>();
        }
        List<Barcode> barcodes = new ArrayList<>();
        for (Result result : results) {
            // ML Kit gives the four corners of a code, but ZXing's result points are pattern
            // points, such as the two ends of a 1D code or three or four QR pattern centers.
            ResultPoint[] found = result.getResultPoints();
            Point[] corners = new Point[found.length];
            for (int i = 0; i < found.length; i++) corners[i] = new Point((int) found[i].getX(), (int) found[i].getY());
            int ordinal = result.getBarcodeFormat().ordinal();
            // ML Kit finds no MaxiCode or RSS codes, but this stub reports such ZXing results as
            // FORMAT_UNKNOWN.
            int format = ordinal < FORMATS.length && FORMATS[ordinal] != 0 ? FORMATS[ordinal] : Barcode.FORMAT_UNKNOWN;
            barcodes.add(new Barcode(result.getText(), result.getRawBytes(), format, corners));
        }
        return barcodes;
    }
}
