// Stand-in for CameraX's ResolutionInfo values: the size.
package f0;

import android.graphics.Rect;
import android.util.Size;

public final class g_2 {
    public final Size a;

    public g_2(Size size, Rect crop, int rotation) {
        a = size;
    }
}
