// Stand-in for CameraX's CameraManagerCompat: the platform CameraManager it wraps (c).
package z;

import android.hardware.camera2.CameraManager;

public final class l0_2 {
    public final CameraManager c;

    public l0_2(CameraManager manager) { c = manager; }
}
