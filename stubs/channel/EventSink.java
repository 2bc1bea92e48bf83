// Stand-in for Flutter's EventChannel.EventSink: sends events (send is success) and errors to Dart.
package channel;

public interface EventSink {
    void send(Object event);

    void error(String code, String message, Object details);
}
