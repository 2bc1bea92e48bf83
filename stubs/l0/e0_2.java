// Stand-in for CameraX's CameraInternal: one camera device of the host, with its info and control.
// The host hands it images with frame(); each goes to every image analysis bound to it, and frame
// returns the last frame it made.
package l0;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import camera.CameraState;
import camera.h2_2;
import f0.n0_2;

public final class e0_2 {
    public final c0_2 info;
    public final b_2 control;
    public final List<h2_2> bound = new ArrayList<>();

    public e0_2(int lensFacing, int sensorRotation, boolean hasFlash) {
        info = new c0_2(lensFacing, sensorRotation, hasFlash);
        control = new b_2(info);
    }

    /** The public camera info. */
    public f0.r_2 a() { return new a1_2(info); }

    public c0_2 q() { return info; }

    public CameraState frame(Bitmap image) {
        CameraState frame = null;
        for (h2_2 useCase : new ArrayList<>(bound)) {
            if (useCase instanceof n0_2) {
                frame = new CameraState(image, useCase.i(this, false), SystemClock.elapsedRealtimeNanos());
                ((n0_2) useCase).r.analyze(frame);
            }
        }
        return frame;
    }
}
