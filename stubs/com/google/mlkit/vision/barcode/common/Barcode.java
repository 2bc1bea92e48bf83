// Stand-in for ML Kit's Barcode: one code found in an image.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Point;
import android.graphics.Rect;

public final class Barcode {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;

    private final String rawValue;
    private final byte[] rawBytes;
    private final int format;
    private final Point[] corners;

    public Barcode(String rawValue, byte[] rawBytes, int format, Point[] corners) {
        this.rawValue = rawValue;
        this.rawBytes = rawBytes;
        this.format = format;
        this.corners = corners;
    }

    public String getRawValue() { return rawValue; }

    public String getDisplayValue() { return rawValue; }

    public byte[] getRawBytes() { return rawBytes; }

    public int getFormat() { return format; }

    /**
     * Gives only URL or text, by an http(s) prefix; ML Kit also detects types such as email or
     * phone.
     */
    public int getValueType() { return rawValue != null && rawValue.matches("(?i)https?://.*") ? TYPE_URL : TYPE_TEXT; }

    public Point[] getCornerPoints() { return corners; }

    public Rect getBoundingBox() {
        Rect box = new Rect(corners[0].x, corners[0].y, corners[0].x, corners[0].y);
        for (Point p : corners) box.union(p.x, p.y);
        return box;
    }
}
