// Stand-in for CameraX's DynamicRange.
package camera;

public final class c0_2 {
}
