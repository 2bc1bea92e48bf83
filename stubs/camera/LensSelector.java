// Stand-in for CameraX's CameraSelector: keeps the cameras of one lens facing (0 front, 1 back).
package camera;

import java.util.LinkedHashSet;
import java.util.Set;

import camerainternal.CameraUseCase;

public final class LensSelector {
    public static final LensSelector FRONT = new LensSelector(0);
    public static final LensSelector BACK = new LensSelector(1);
    private final Integer lensFacing;

    public LensSelector(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    public Integer getLensFacing() {
        return lensFacing;
    }

    /** The given cameras of this facing; none of them is an IllegalArgumentException. */
    public LinkedHashSet<Object> filter(Set<?> cameras) {
        LinkedHashSet<Object> kept = new LinkedHashSet<>();
        for (Object camera : cameras) {
            if (lensFacing == null || lensFacing.equals(((CameraUseCase) camera).getCameraInfo().getLensFacing())) kept.add(camera);
        }
        if (kept.isEmpty()) throw new IllegalArgumentException("No available camera can be found for facing " + lensFacing);
        return kept;
    }
}
