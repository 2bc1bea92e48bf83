// Stand-in for CameraX's SurfaceOutput.CameraInputInfo: the camera, when the edge has a camera
// transform.
package f0;

import android.graphics.Rect;
import android.util.Size;

import l0.e0_2;

public final class h {
    public final e0_2 camera;

    public h(Size inputSize, Rect cropRect, e0_2 camera, int rotationDegrees, boolean mirroring) {
        this.camera = camera;
    }
}
