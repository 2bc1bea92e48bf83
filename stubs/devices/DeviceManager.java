// Stand-in for camera-pipe's device manager: the open camera device handle, closed once.
package devices;

import java.util.concurrent.atomic.AtomicReference;

import hardware.DeviceHandle;

public class DeviceManager {
    public final Object lock = new Object();
    public boolean closed;
    public final Owner owner = new Owner();

    public static final class Owner {
        public final AtomicReference<Object> handle = new AtomicReference<>(new DeviceHandle());
    }
}
