// Stand-in for CameraX's SessionConfig.OutputConfig: its surface.
package l0;

import java.util.List;

import camera.c0_2;
import cameracore.DeferrableSurface;

public final class l_2 {
    public final DeferrableSurface surface;

    public l_2(DeferrableSurface surface, List<?> sharedSurfaces, int mirrorMode, int surfaceGroupId, c0_2 dynamicRange) {
        // Drops the other four values, which CameraX keeps.
        this.surface = surface;
    }
}
