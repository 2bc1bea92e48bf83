// Stand-in for CameraX camera2 session settings: the camera id (a) and a count (i).
package y;

public final class j_2 {
    public final String a;
    public final int i;

    public j_2(String cameraId, int count) {
        a = cameraId;
        i = count;
    }
}
