// Stand-in for the Flutter engine's messenger: one per engine, taking every channel the app opens.
// A message sent on a channel goes to the handler set for that channel, on the calling thread; with
// no handler the reply is null.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

public final class DartMessenger implements channel.Messenger {
    private final Map<String, Handler> handlers = new HashMap<>();

    @Override
    public synchronized void setMessageHandler(String channel, Handler handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, Object message, Reply reply) {
        Handler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        Reply target = reply != null ? reply : r -> {};
        if (handler == null) target.reply(null); else handler.onMessage(message, target);
    }
}
