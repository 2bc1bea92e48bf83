// Stand-in for CameraX's ImageProxy: one analysis frame made from an image the host hands to the
// camera. It wraps itself (b) and carries its own image info (e).
package camera;

import android.graphics.Bitmap;

public class CameraState {
    public final CameraState b = this;
    public final CameraState e = this;
    public final int f;
    public final int X;
    public final Bitmap image;
    public final int rotation;
    public final long timestamp;
    public boolean closed;

    public CameraState(Bitmap image, int rotation, long timestampNanos) {
        this.image = image;
        this.rotation = rotation;
        this.timestamp = timestampNanos;
        f = image == null ? 0 : image.getWidth();
        X = image == null ? 0 : image.getHeight();
    }

    /** The frame's image; null for a frame without one. */
    public Bitmap t() { return image; }

    /** Rotation in degrees that makes the frame upright. */
    public int d() { return rotation; }

    /** Capture time in nanoseconds. */
    public long c() { return timestamp; }

    public void close() { closed = true; }
}
