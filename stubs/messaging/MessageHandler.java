// Stand-in for Flutter's BinaryMessenger.BinaryMessageHandler: takes a binary message and may reply.
package messaging;

import java.nio.ByteBuffer;

public interface MessageHandler {
    void onMessage(ByteBuffer message, channel.Reply reply);
}
