package app.camera.compat;

/** The outcome of resolving a feature group: supported with its features, or unsupported. */
public abstract class FeatureGroupResult {
}
