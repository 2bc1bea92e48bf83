package app.camera.session;

import app.module.ConfigModule;
import app.session.SessionHandle;
import app.stream.SessionSource;
import camera.CameraExecutors;

public final class SessionProvider {
    public final ConfigModule module;
    public final SessionProvider self;

    public SessionProvider(ConfigModule module) {
        this.self = this;
        this.module = module;
    }

    /**
     * Never returns null: checkNotNull rejects both a missing session source and a source that
     * yields no session.
     */
    public final SessionHandle getSession() {
        SessionSource session = (SessionSource) this.module.sessionSource;
        CameraExecutors.checkNotNull(session);
        SessionHandle sess = session.session();
        CameraExecutors.checkNotNull(sess);
        return sess;
    }
}
