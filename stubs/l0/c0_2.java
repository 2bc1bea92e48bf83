// Stand-in for CameraX's CameraInfoInternal: lens facing, sensor rotation, flash unit, and the
// observed torch (0 off, 1 on) and zoom states.
package l0;

import androidx.lifecycle.f0_2;

public final class c0_2 {
    public final int lensFacing;
    public final int sensorRotation;
    public final boolean hasFlash;
    public final float minZoom = 1f;
    public final float maxZoom = 8f;
    public final f0_2 torch = new f0_2();
    public final f0_2 zoom = new f0_2();

    public c0_2(int lensFacing, int sensorRotation, boolean hasFlash) {
        this.lensFacing = lensFacing;
        this.sensorRotation = sensorRotation;
        this.hasFlash = hasFlash;
        torch.k(0);
        zoom.k(new q.o0_2(1f, minZoom, maxZoom, 0f));
    }

    public f0_2 e() { return torch; }

    public f0_2 O() { return zoom; }

    public boolean D() { return hasFlash; }

    public int A() { return lensFacing; }

    public int b() { return sensorRotation; }

    /** Sensor rotation relative to a display rotation (a Surface.ROTATION_* value). */
    public int B(int displayRotation) {
        int degrees = displayRotation * 90;
        // A front lens is mirrored, so the display rotation adds instead of subtracting.
        return lensFacing == 0 ? (sensorRotation + degrees) % 360 : (sensorRotation - degrees + 360) % 360;
    }
}
