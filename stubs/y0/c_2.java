// Stand-in for CameraX's ResolutionStrategy: the size to bind closest to.
package y0;

import android.util.Size;

public final class c_2 {
    public final Size a;

    public c_2(Size boundSize) { a = boundSize; }
}
