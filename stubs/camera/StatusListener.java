// Stand-in for CameraX's camera status listener.
package camera;

public interface StatusListener {
    void onStatus(CameraStatus status);
}
