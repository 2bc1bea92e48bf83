// Stand-in for Flutter's EventChannel.StreamHandler: told when Dart starts and stops listening.
package channel;

public interface StreamHandler {
    void onListen(EventSink sink);

    void onCancel();
}
