// Stand-in for Flutter's StringCodec: a message is a UTF-8 string.
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class MessageCodec {
    public static final MessageCodec INSTANCE = new MessageCodec();

    // Reads the rest of the buffer.
    public static String decodeMessage(ByteBuffer message) {
        if (message == null) return null;
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
