/*
 * Supplies one of two values built from a use-case config's lazily created result, chosen by kind.
 * Kind 0 passes the result's graph config to the config's graph factory and returns the new graph.
 * Any other kind returns the result's stream surfaces.
 */
package app.camera.session;

import app.creation.CreationResult;
import app.source.ValueSource;

public final class CameraGraphProvider implements ValueSource {
    public final int kind;
    public final UseCaseCameraConfig config;

    public CameraGraphProvider(UseCaseCameraConfig config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                CreationResult creationResult = (CreationResult) this.config.lazyCreationResult.getValue();
                return this.config.cameraGraphFactory.invoke(creationResult.graphConfig);
            default:
                return ((CreationResult) this.config.lazyCreationResult.getValue()).streamSurfaces;
        }
    }
}
