// Stand-in for a CameraX camera2 image of one frame.
package y;

public final class f1_2 {
}
