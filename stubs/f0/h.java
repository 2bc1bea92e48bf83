// Stand-in for CameraX's SurfaceOutput.CameraInputInfo: input size, crop rect, camera (when the
// edge has a camera transform), rotation and mirroring.
package f0;

import android.graphics.Rect;
import android.util.Size;

import l0.e0_2;

public final class h {
    public final Size inputSize;
    public final Rect cropRect;
    public final e0_2 camera;
    public final int rotationDegrees;
    public final boolean mirroring;

    public h(Size inputSize, Rect cropRect, e0_2 camera, int rotationDegrees, boolean mirroring) {
        this.inputSize = inputSize;
        this.cropRect = cropRect;
        this.camera = camera;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
