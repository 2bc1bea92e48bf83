// Stand-in for Flutter's KeyEventChannel.EventResponseHandler: told whether the framework handled a key event.
package plugins;

public interface KeyEventReply {
    void complete(boolean handled);
}
