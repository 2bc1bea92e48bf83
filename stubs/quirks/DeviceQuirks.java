// Stand-in for CameraX's DeviceQuirks: the quirks that apply to this device (none on the host).
package quirks;

import java.util.ArrayList;
import java.util.List;

public final class DeviceQuirks {
    private static final DeviceQuirks ALL = new DeviceQuirks();
    public final List<Object> quirks = new ArrayList<>();

    public static DeviceQuirks all() {
        return ALL;
    }

    public <T> T get(Class<T> type) {
        for (Object quirk : quirks) if (type.isInstance(quirk)) return type.cast(quirk);
        return null;
    }
}
