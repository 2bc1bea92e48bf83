// Stand-in for Glide's ImageReader: an encoded image in a ByteBuffer or behind a file descriptor.
package source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;
import java.util.List;

import bytepool.BufferPool;

public final class ImageSource {
    private final ByteBuffer buffer;
    private final ParcelFileDescriptor descriptor;

    // Only the data is kept; the parsers, pool and last two arguments are not used here.
    public ImageSource(ByteBuffer buffer, List<?> parsers, BufferPool arrayPool, int kind, boolean flag) {
        this.buffer = buffer;
        this.descriptor = null;
    }

    public ImageSource(ParcelFileDescriptor descriptor, List<?> parsers, BufferPool arrayPool) {
        this.buffer = null;
        this.descriptor = descriptor;
    }

    // The buffer is read through a duplicate, so its position is kept.
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        if (buffer == null) return BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
