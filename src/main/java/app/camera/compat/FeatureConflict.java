package app.camera.compat;

import features.GroupableFeature;

/** A feature none of whose required use cases is bound; requiredUseCases names them. */
public final class FeatureConflict {
    public final String requiredUseCases;
    public final GroupableFeature feature;

    public FeatureConflict(String requiredUseCases, GroupableFeature feature) {
        this.requiredUseCases = requiredUseCases;
        this.feature = feature;
    }
}
