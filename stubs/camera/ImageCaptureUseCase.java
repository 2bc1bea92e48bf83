// Stand-in for CameraX's ImageCapture.
package camera;

public class ImageCaptureUseCase extends CameraUseCase {
    public ImageCaptureUseCase() {
        super(usecases.UseCaseKind.IMAGE_CAPTURE);
    }
}
