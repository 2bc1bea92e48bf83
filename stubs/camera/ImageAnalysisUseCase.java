// Stand-in for CameraX's ImageAnalysis.
package camera;

public class ImageAnalysisUseCase extends CameraUseCase {
    public ImageAnalysisUseCase() {
        super(usecases.UseCaseKind.IMAGE_ANALYSIS);
    }
}
