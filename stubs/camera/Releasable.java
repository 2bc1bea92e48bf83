// Stand-in for a CameraX resource released once it is no longer used.
package camera;

public interface Releasable {
    void release();
}
