// Stand-in for CameraX's CameraValidator.CameraIdListIncorrectException.
package cameraimpl;

public class CameraValidationException extends Exception {
    public final int availableCameraCount;

    public CameraValidationException(int availableCameraCount, Throwable cause) {
        super("Expected camera missing from device.", cause);
        this.availableCameraCount = availableCameraCount;
    }
}
