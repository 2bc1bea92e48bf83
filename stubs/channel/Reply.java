// Stand-in for Flutter's BinaryMessenger.BinaryReply: the reply to a binary message.
package channel;

public interface Reply extends r.BinaryMessenger.Reply {}
