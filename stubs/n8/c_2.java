// Stand-in for CameraX's ResolutionInfo.
package n8;

import android.graphics.Rect;
import android.util.Size;

public final class c_2 {
    public final Object b;

    public c_2(Size resolution, Rect crop, int rotation) { b = new f0.g_2(resolution, crop, rotation); }
}
