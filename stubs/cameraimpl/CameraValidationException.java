// Stand-in for CameraX's CameraValidator.CameraIdListIncorrectException.
package cameraimpl;

public class CameraValidationException extends Exception {
    /**
     * Drops the count, which CameraX keeps.
     */
    public CameraValidationException(int availableCameraCount, Throwable cause) {
        super("Expected camera missing from device.", cause);
    }
}
