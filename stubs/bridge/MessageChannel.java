// Stand-in for Flutter's BasicMessageChannel: sends messages on a named channel of the messenger.
package bridge;

public final class MessageChannel {
    public final r.BinaryMessenger messenger;
    public final String name;

    public MessageChannel(r.BinaryMessenger messenger, String name, Object codec, Object taskQueue, int kind) {
        this.messenger = messenger;
        this.name = name;
    }

    public void send(Object message, r.BinaryMessenger.Reply reply) {
        messenger.send(name, message, reply);
    }
}
