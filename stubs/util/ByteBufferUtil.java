// Stand-in for Glide's ByteBufferUtil: reads a stream into a buffer and writes a buffer to a file.
package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class ByteBufferUtil {
    public static ByteBuffer fromStream(InputStream stream) throws IOException {
        return ByteBuffer.wrap(stream.readAllBytes());
    }

    // Writes the whole buffer, from 0 to its limit, and leaves its position as it was.
    public static void toFile(ByteBuffer buffer, File file) throws IOException {
        ByteBuffer whole = (ByteBuffer) buffer.duplicate().position(0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            FileChannel channel = out.getChannel();
            while (whole.hasRemaining()) channel.write(whole);
        }
    }
}
