// Stand-in for CameraX's DualOutConfig: the primary (a) and secondary (b) out configs, each with
// format (c), crop rect (d), rotation (f) and mirroring (g).
package w0;

import android.graphics.Rect;

public final class a_2 {
    public final Out a;
    public final Out b;

    public a_2(Out primary, Out secondary) {
        a = primary;
        b = secondary;
    }

    public static final class Out {
        public final int c;
        public final Rect d;
        public final int f;
        public final boolean g;

        public Out(int format, Rect cropRect, int rotationDegrees, boolean mirroring) {
            c = format;
            d = cropRect;
            f = rotationDegrees;
            g = mirroring;
        }
    }
}
