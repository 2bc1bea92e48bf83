// Stand-in for a CameraX camera update handed to a consumer: the camera id it is about.
package camera;

public final class CameraUpdate {
    public final String cameraId;

    public CameraUpdate(String cameraId) {
        this.cameraId = cameraId;
    }
}
