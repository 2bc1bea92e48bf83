// Stand-in for a shrunk class of CameraX helpers.
package f0;

public final class c_2 {
    // True when a float is zero within float precision.
    public static boolean F(float value) {
        return Math.abs(value) < 1.0E-6f;
    }
}
