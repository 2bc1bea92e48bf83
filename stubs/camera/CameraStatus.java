// Stand-in for CameraX's camera availability status.
package camera;

public final class CameraStatus {
    public final boolean available;

    public CameraStatus(boolean available) {
        this.available = available;
    }
}
