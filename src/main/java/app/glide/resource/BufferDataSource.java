/*
 * Adapts an in-memory buffer to MediaDataSource so media APIs can read from it. The kind field
 * decides whether data is cast to ByteBuffer or byte[], and getSize and readAt both switch on it,
 * so kind must match the object passed in.
 */
package app.glide.resource;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Serves media data held in memory: a ByteBuffer when kind is 0, a byte array otherwise.
 */
public final class BufferDataSource extends MediaDataSource {

    public final Object data;
    public final int kind;

    public BufferDataSource(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public long getSize() {
        switch (kind) {
            case 0:
                return ((ByteBuffer) data).limit();
            default:
                return ((byte[]) data).length;
        }
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        switch (kind) {
            case 0:
                ByteBuffer src = (ByteBuffer) data;
                // Reading at or past the end returns -1, which MediaDataSource treats as the end
                // of the stream.
                if (position >= src.limit()) return -1;
                ((Buffer) src).position((int) position);
                size = Math.min(size, src.remaining());
                src.get(buffer, offset, size);
                return size;
            default:
                byte[] data0 = (byte[]) this.data;
                if (position >= data0.length) return -1;
                // Short reads are clamped: with length 100, position 90 and size 20, only 10 bytes
                // are copied and 10 is returned.
                if (position + size > data0.length) size = (int) (data0.length - position);
                System.arraycopy(data0, (int) position, buffer, offset, size);
                return size;
        }
    }

    @Override
    public void close() {
        // Nothing to release.
    }
}
