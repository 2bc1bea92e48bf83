/*
 * Registers itself as handler of a named event stream and keeps the current sink from onListen
 * until onCancel. sendEvent wraps the data and guard in a ScannerEventSender posted to the main
 * looper, so callers on any thread can send.
 */
package app.scanner;

import android.os.Handler;
import android.os.Looper;

import channel.EventSink;
import channel.EventStream;
import channel.Messenger;
import channel.StreamHandler;

import kotlin.jvm.functions.Function0;

import java.util.Map;

public final class ScannerEventChannel implements StreamHandler {

  public EventSink sink;
  public final EventStream channel;

  public ScannerEventChannel(Messenger registrar) {
    this.channel = new EventStream(registrar, "dev.steenbakker.mobile_scanner/scanner/event");
    // Set in the constructor so that listen and cancel calls on the stream reach this object and
    // update sink.
    this.channel.setHandler(this);
  }

  @Override
  public final void onListen(EventSink sink) {
    this.sink = sink;
  }

  public final void sendEvent(Map data, Function0 guard) {
    new Handler(Looper.getMainLooper()).post(
        new ScannerEventSender(guard, this, data, 6));
  }

  @Override
  public final void onCancel() {
    this.sink = null;
  }
}
