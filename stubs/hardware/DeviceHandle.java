// Stand-in for an open camera device.
package hardware;

public class DeviceHandle {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
