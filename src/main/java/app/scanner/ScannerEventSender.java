// Sends one event on the scanner's event channel (kind 5 an error with the message, 6 the event
// map), unless its guard returns false.
package app.scanner;

import channel.EventSink;
import kotlin.jvm.functions.Function0;

public final class ScannerEventSender implements Runnable {
    private final Object guard;
    private final ScannerEventChannel channel;
    private final Object data;
    private final int kind;

    public ScannerEventSender(Object guard, ScannerEventChannel channel, Object data, int kind) {
        this.guard = guard;
        this.channel = channel;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A guard that answers false marks the event stale.
        if (Boolean.FALSE.equals(((Function0<?>) guard).invoke())) return;
        EventSink sink = channel.sink;
        if (sink == null) return;
        if (kind == 5) sink.error("MOBILE_SCANNER_BARCODE_ERROR", (String) data, null);
        else sink.send(data);
    }
}
