package app.session;

/** An open capture session of one camera. */
public final class SessionHandle {
    public final String cameraId;

    public SessionHandle(String cameraId) {
        this.cameraId = cameraId;
    }
}
