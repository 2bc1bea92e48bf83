// Stand-in for Flutter's EventChannel on the engine's messenger. Dart opens the stream with an
// o7.MethodCall "listen"; the reply callback of that call then carries every event, as [event] for
// an event and [code, message, details] for an error. "cancel" closes it; a new "listen" closes the
// open stream first. A sink of a closed stream sends nothing.
package channel;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class EventStream {
    private final r.BinaryMessenger messenger;
    private final String name;

    public EventStream(r.BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setHandler(StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        AtomicReference<EventSink> open = new AtomicReference<>();
        messenger.setMessageHandler(name, (message, reply) -> {
            String method = ((o7.MethodCall) message).method;
            if (!"listen".equals(method) && !"cancel".equals(method)) {
                reply.reply(null);
                return;
            }
            if (open.getAndSet(null) != null) handler.onCancel();
            if ("cancel".equals(method)) {
                reply.reply(Collections.singletonList(null));
                return;
            }
            EventSink sink = new EventSink() {
                public void send(Object event) {
                    if (open.get() == this) reply.reply(Collections.singletonList(event));
                }

                public void error(String code, String text, Object details) {
                    if (open.get() == this) reply.reply(Arrays.asList(code, text, details));
                }
            };
            open.set(sink);
            handler.onListen(sink);
        });
    }
}
