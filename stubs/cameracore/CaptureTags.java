// Stand-in for CameraX's TagBundle: tags by key; EMPTY holds none.
package cameracore;

import java.util.Collections;
import java.util.Map;

public final class CaptureTags {
    public static final CaptureTags EMPTY = new CaptureTags(Collections.emptyMap());
    public final Map<String, Object> tags;

    public CaptureTags(Map<String, Object> tags) {
        this.tags = tags;
    }
}
