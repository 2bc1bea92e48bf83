/*
 * Returns the session from a config module's session source, passing both the source and the
 * session it yields to CameraExecutors.checkNotNull before returning.
 */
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

    public final SessionHandle getSession() {
        SessionSource source = (SessionSource) this.module.sessionSource;
        CameraExecutors.checkNotNull(source);
        SessionHandle session = source.session();
        CameraExecutors.checkNotNull(session);
        return session;
    }
}
