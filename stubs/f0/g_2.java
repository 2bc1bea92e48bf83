// Stand-in for CameraX's ResolutionInfo values: size, crop rect and rotation.
package f0;

import android.graphics.Rect;
import android.util.Size;

public final class g_2 {
    public final Size a;
    public final Rect b;
    public final int c;

    public g_2(Size size, Rect crop, int rotation) {
        a = size;
        b = crop;
        c = rotation;
    }
}
