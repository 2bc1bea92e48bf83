// Stand-in for CameraX's Camera2CameraInfoImpl: holds the camera's characteristics (a).
package q;

public final class n0_2 {
    public final y.r_2 a;

    public n0_2(y.r_2 characteristics) { a = characteristics; }
}
