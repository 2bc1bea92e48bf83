// Stand-in for CameraX camera-pipe's camera factory state: zoom control, camera presence
// collection and the device manager made on first use.
package camera;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import devices.DeviceManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.Job;

public class CameraPipeline {
    public final AtomicBoolean shutdown = new AtomicBoolean();
    public final Zoom zoomControl = new Zoom();
    public final Presence presenceSource = new Presence();
    public final Lazy<DeviceManager> lazyState = LazyKt.lazy(DeviceManager::new);

    public static final class Zoom {
        public volatile boolean active = true;
        public final Object lock = new Object();
        public Object current;
        public int count;
        public final List<Object> pending = new ArrayList<>();
    }

    public static final class Presence {
        public final AtomicBoolean collecting = new AtomicBoolean();
        public Job collectJob;
    }
}
