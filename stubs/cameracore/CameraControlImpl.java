// Stand-in for CameraX's camera control: the capture callbacks it reports to.
package cameracore;

import java.util.LinkedHashSet;
import java.util.Set;

public class CameraControlImpl {
    private final Set<CaptureCallback> callbacks = new LinkedHashSet<>();

    public Set<CaptureCallback> captureCallbacks() {
        return callbacks;
    }
}
