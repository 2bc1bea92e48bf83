// Stand-in for CameraX's UseCaseType.
package usecases;

public enum UseCaseKind {
    PREVIEW, IMAGE_CAPTURE, IMAGE_ANALYSIS, VIDEO_CAPTURE
}
