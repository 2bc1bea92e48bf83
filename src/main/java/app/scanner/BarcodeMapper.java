/*
 * Flattens an ML Kit Barcode into a map of plain values for Dart, with corner points and box size
 * as small maps of doubles.
 */
package app.scanner;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Turns a Barcode into the map Dart reads. */
public final class BarcodeMapper {
  public static Map<String, Object> map(Barcode barcode) {
    List<Map<String, Object>> corners = new ArrayList<>();
    for (Point point : barcode.getCornerPoints()) {
      corners.add(sizeOrPoint("x", point.x, "y", point.y));
    }
    Rect box = barcode.getBoundingBox();
    Map<String, Object> map = new HashMap<>();
    map.put("corners", corners);
    // format and type are ML Kit's integer codes, passed through unchanged.
    map.put("format", barcode.getFormat());
    map.put("rawBytes", barcode.getRawBytes());
    map.put("rawValue", barcode.getRawValue());
    map.put("displayValue", barcode.getDisplayValue());
    map.put("type", barcode.getValueType());
    // Only the bounding box's width and height are sent; its left and top are not.
    map.put("size", sizeOrPoint("width", box.width(), "height", box.height()));
    return map;
  }

  /**
   * Both numbers are stored as doubles, so corner (12, 34) gives {x: 12.0, y: 34.0}.
   */
  private static Map<String, Object> sizeOrPoint(String first, int a, String second, int b) {
    Map<String, Object> map = new HashMap<>();
    map.put(first, (double) a);
    map.put(second, (double) b);
    return map;
  }
}
