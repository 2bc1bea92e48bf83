// Stand-in for CameraX camera2's image matcher: images by the frame number they came with.
package y;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c1_2 {
    public final Map<Long, f1_2> images = new LinkedHashMap<>();

    public void d(f1_2 image, long frameNumber) {
        synchronized (images) {
            images.put(frameNumber, image);
        }
    }
}
