// Stand-in for CameraX's camera availability status.
package camera;

public final class CameraStatus {
    public CameraStatus(boolean available) {}
}
