package app.camera.compat;

import features.GroupableFeature;

/** A feature none of whose required use cases is bound; requiredUseCases names them. */
public final class FeatureConflict {
    public final String requiredUseCases;

    public FeatureConflict(String requiredUseCases, GroupableFeature feature) {
        this.requiredUseCases = requiredUseCases;
    }
}
