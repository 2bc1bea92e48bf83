/*
 * One-argument function that routes scanner results by $arity: 0 and 1 post a DispatchTask
 * carrying a message or a barcode list to the owner, 2 posts error details through the owner's
 * event channel, 3 sends the torch state and any other value sends the zoom scale. Every branch
 * hands its work to the main looper, directly or through sendEvent, and the call itself always
 * returns Unit.
 */
package app.scanner;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchTask;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import java.util.List;

import lambdas.EventCallback;

import kotlin.Pair;
import kotlin.Unit;

public final class ScannerSink implements Function1 {

  public final int $arity;
  public final ScannerHandler owner;


  public ScannerSink(
      ScannerHandler owner,
      int $arity
  ) {
    this.$arity = $arity;
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object data) {
    switch ($arity){
      case 0: {
        String message = (String) data;
        // The cast happens before posting, so a wrongly typed argument throws on the calling
        // thread, not later on the main thread.
        new Handler(Looper.getMainLooper()).post(new DispatchTask(25, owner, message));
      } break;
      case 1: {
        List barcodes = (List) data;
        new Handler(Looper.getMainLooper()).post(new DispatchTask(24, owner, barcodes));
      } break;
      case 2: {
        String errorDetails = (String) data;
        EventCallback callback = new EventCallback(16);
        new Handler(Looper.getMainLooper()).post(
            new ScannerEventSender(callback, owner.eventChannel, errorDetails, 5));
      } break;
      case 3: {
        Integer torchState = (Integer) data;
        // Events are maps with a "name" key naming the event and a "data" key holding the value,
        // here the torch state Integer.
        owner.eventChannel.sendEvent(MapsKt.mapOf(new Pair[] {
            new Pair("name", "torchState"),
            new Pair("data", torchState)}), new EventCallback(16));
      } break;
      default: {
        // Any argument that is not a Double, null aside, throws ClassCastException here before any
        // event is sent.
        Double zoomScale = (Double) data;
        owner.eventChannel.sendEvent(
            MapsKt.mapOf(new Pair[] {
                new Pair("name", "zoomScaleState"),
                new Pair("data", zoomScale)}),
            new EventCallback(16)
        );
      }
    }
    return Unit.INSTANCE;
  }
}
