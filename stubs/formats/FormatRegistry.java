// Stand-in for the image-compress plugin's format handlers, keyed by the Dart format index
// (0 jpeg, 1 png, 3 webp; heic and others have none).
package formats;

import android.graphics.Bitmap;

import encoders.FormatEncoder;

import java.util.HashMap;
import java.util.Map;

public final class FormatRegistry {
    public static final Map<Integer, FormatEncoder> handlers = new HashMap<>();

    static {
        handlers.put(0, new FormatEncoder(Bitmap.CompressFormat.JPEG));
        handlers.put(1, new FormatEncoder(Bitmap.CompressFormat.PNG));
        handlers.put(3, new FormatEncoder(Bitmap.CompressFormat.WEBP));
    }
}
