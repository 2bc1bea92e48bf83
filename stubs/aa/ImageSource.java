// Stand-in for Flutter's MethodChannel. A call arrives as an o7.MethodCall; the reply is [result]
// for success, [code, message, details] for an error and null for notImplemented.
package aa;

import java.util.Arrays;
import java.util.Collections;

public final class ImageSource {
    private final r.BinaryMessenger messenger;
    private final String name;

    public ImageSource(r.BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(ba.MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
            handler.handleMethodCall((o7.MethodCall) message, new MethodResult() {
                public void success(Object result) { reply.reply(Collections.singletonList(result)); }
                public void error(Object details, String code, String message1) {
                    reply.reply(Arrays.asList(code, message1, details));
                }
                public void notImplemented() { reply.reply(null); }
            }));
    }
}
