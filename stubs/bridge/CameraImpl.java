// Stand-in for CameraX's CameraInternal as a config holder: the extended camera config in use.
package bridge;

public class CameraImpl {
    public Object config;

    public CameraImpl(Object config) {
        this.config = config;
    }
}
