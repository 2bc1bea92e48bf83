// Stand-in for CameraX's Camera2 implementation options; a_3 is the stream use case option.
package w;

public final class f_2 {
    public static final l0.g_2 a_3 = new l0.g_2("camera2.cameraCaptureSession.streamUseCase");
}
