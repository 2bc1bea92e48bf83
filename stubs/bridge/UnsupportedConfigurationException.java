// Stand-in for CameraX's unsupported surface configuration exception.
package bridge;

public class UnsupportedConfigurationException extends Exception {
    public UnsupportedConfigurationException(String message) {
        super(message);
    }
}
