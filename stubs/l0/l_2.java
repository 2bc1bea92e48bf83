// Stand-in for CameraX's SessionConfig.OutputConfig: a surface with the surfaces sharing it, its
// mirror mode, surface group and dynamic range.
package l0;

import java.util.List;

import camera.c0_2;
import cameracore.DeferrableSurface;

public final class l_2 {
    public final DeferrableSurface surface;
    public final List<?> sharedSurfaces;
    public final int mirrorMode;
    public final int surfaceGroupId;
    public final c0_2 dynamicRange;

    public l_2(DeferrableSurface surface, List<?> sharedSurfaces, int mirrorMode, int surfaceGroupId, c0_2 dynamicRange) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
        this.mirrorMode = mirrorMode;
        this.surfaceGroupId = surfaceGroupId;
        this.dynamicRange = dynamicRange;
    }
}
