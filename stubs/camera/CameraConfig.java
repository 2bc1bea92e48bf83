// Stand-in for CameraX's CameraConfig.
package camera;

public class CameraConfig {
}
