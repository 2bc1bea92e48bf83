// Stand-in for CameraX's StabilizationMode.
package stabilization;

public enum StabilizationMode {
    OFF, ON, PREVIEW
}
