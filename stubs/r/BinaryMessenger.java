// Stand-in for Flutter's BinaryMessenger: carries messages between the app's channels and the engine side.
package r;

public interface BinaryMessenger {
    interface Reply {
        void reply(Object reply);
    }

    interface Handler {
        void onMessage(Object message, Reply reply);
    }

    void send(String channel, Object message, Reply reply);

    void setMessageHandler(String channel, Handler handler);
}
