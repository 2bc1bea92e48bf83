// Stand-in for a CameraX camera2 compat object made from a camera's characteristics (c).
package y;

public final class q_2 {
    public final r_2 characteristics;

    private q_2(r_2 characteristics) {
        this.characteristics = characteristics;
    }

    public static q_2 c(r_2 characteristics) {
        return new q_2(characteristics);
    }
}
