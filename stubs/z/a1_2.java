// Stand-in for a CameraX camera2 holder of the camera manager (a_3).
package z;

public final class a1_2 {
    public final l0_2 a_3;

    public a1_2(l0_2 cameraManager) {
        a_3 = cameraManager;
    }
}
