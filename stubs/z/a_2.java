// Stand-in for CameraX's camera2 availability callback wrapper: disabled ones pass nothing on.
package z;

public final class a_2 {
    public boolean disabled;
}
