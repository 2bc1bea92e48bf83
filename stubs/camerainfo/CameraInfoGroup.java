// Stand-in for CameraX's concurrent camera info: the identifiers of the cameras it groups.
package camerainfo;

import java.util.ArrayList;
import java.util.List;

public class CameraInfoGroup {
    public final List<Object> cameraIdentifiers = new ArrayList<>();
}
