/*
 * Builds, on each get call, the UseCaseComponents part chosen by index, reading the use case
 * config from components every time. Nothing is cached, so every call for indexes 0 to 2 makes new
 * providers, while index 3 hands the call to the session provider.
 */
package app.component;

import app.callback.StateHolder;
import app.camera.session.AppComponent;
import app.camera.session.CameraGraphProvider;
import app.camera.session.CameraSessionContext;
import app.camera.session.SessionProvider;
import app.camera.session.UseCaseCameraConfig;
import app.camera.session.UseCaseComponents;
import app.source.ValueSource;

/**
 * One source of UseCaseComponents, picked by index: 0 the capture graph, 1 the stream surfaces,
 * 2 the session context, 3 the open session. The other indexes have no binding here.
 */
public final class SwitchingSource implements ValueSource {
    public final SessionProvider sessionProvider;
    public final UseCaseComponents components;
    public final int index;

    public SwitchingSource(SessionProvider sessionProvider, AppComponent appComponent, UseCaseComponents components, int index) {
        this.sessionProvider = sessionProvider;
        this.components = components;
        this.index = index;
    }

    @Override
    public Object get() {
        UseCaseCameraConfig config = components.useCaseConfig;
        switch (index) {
            case 0:
            case 1:
                // Indexes 0 and 1 share one path: the provider is given that same index and its
                // get result is returned.
                return new CameraGraphProvider(config, index).get();
            case 2:
                // The context gets fresh graph and stream-surface providers (indexes 0 and 1), a
                // new StateHolder and the config's state adapter.
                return new CameraSessionContext(new CameraGraphProvider(config, 0), new StateHolder(),
                        config.stateAdapter, new CameraGraphProvider(config, 1));
            case 3:
                return sessionProvider.getSession();
            default:
                // Any index outside 0 to 3 throws an AssertionError carrying that index.
                throw new AssertionError(index);
        }
    }
}
