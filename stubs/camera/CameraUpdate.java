// Stand-in for a CameraX camera update handed to a consumer.
package camera;

public final class CameraUpdate {
    public CameraUpdate(String cameraId) {}
}
