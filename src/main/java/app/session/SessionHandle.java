package app.session;

/** An open capture session of one camera. */
public final class SessionHandle {
    public SessionHandle(String cameraId) {}
}
