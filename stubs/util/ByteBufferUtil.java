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

    // Writes the bytes from the buffer's position to its limit.
    public static void toFile(ByteBuffer buffer, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            FileChannel channel = out.getChannel();
            while (buffer.hasRemaining()) channel.write(buffer);
        }
    }
}
