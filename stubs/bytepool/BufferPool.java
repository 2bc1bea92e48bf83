// Stand-in for Glide's ArrayPool: hands out byte arrays of at least the asked size and takes them back.
package bytepool;

import java.util.ArrayDeque;

public class BufferPool {
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    public synchronized Object obtain(Class<?> type, int size) {
        for (byte[] array : free) {
            if (array.length >= size) {
                free.remove(array);
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void recycle(Object array) {
        free.push((byte[]) array);
    }
}
