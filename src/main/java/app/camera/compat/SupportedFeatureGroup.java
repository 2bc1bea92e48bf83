/*
 * The supported result of resolving a feature group, carrying the resolved FeatureGroup.
 */
package app.camera.compat;

import usecases.FeatureGroup;

public final class SupportedFeatureGroup extends FeatureGroupResult {
    public final FeatureGroup featureGroup;

    public SupportedFeatureGroup(FeatureGroup featureGroup) {
        this.featureGroup = featureGroup;
    }
}
