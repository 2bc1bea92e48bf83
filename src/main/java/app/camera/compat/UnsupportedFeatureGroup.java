/*
 * The unsupported result, kept as one shared instance since it carries no data.
 */
package app.camera.compat;

public final class UnsupportedFeatureGroup extends FeatureGroupResult {
    public static final UnsupportedFeatureGroup INSTANCE = new UnsupportedFeatureGroup();

    private UnsupportedFeatureGroup() {
    }
}
