// Stand-in for CameraX's CameraSelector: picks a camera by lens facing (null takes any).
package f0;

public final class s_2 {
    public final Integer a;

    public s_2(Integer lensFacing) { a = lensFacing; }
}
