// Stand-in for CameraX's CameraCharacteristicsCompat implementation: characteristic values by key,
// as the host's camera reports them.
package z;

import android.hardware.camera2.CameraCharacteristics;

import java.util.HashMap;
import java.util.Map;

public final class j0_2 extends y.r_2 {
    public final Map<CameraCharacteristics.Key<?>, Object> values = new HashMap<>();

    public Object c(CameraCharacteristics.Key<?> key) { return values.get(key); }
}
