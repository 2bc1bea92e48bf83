// Stand-in for CameraX's dual surface processor: takes each surface output it is given.
package w0;

public interface f_2 {
    void onOutputSurface(Object surfaceOutput);
}
