/*
 * Runnable that OrientationHandler posts to its main-thread handler to push one orientation value
 * to the handler's event sink. The sink is read when run executes, not when the runnable is
 * posted, so an onCancel in between drops the event. Both $arity branches do the same work.
 */
package app.scanner;

import channel.EventSink;

import device.DeviceOrientation;

public final class MainThreadRunnable implements Runnable {

  public final int $arity;
  public final OrientationHandler owner;
  public final DeviceOrientation orientation;

  public MainThreadRunnable(
          OrientationHandler owner,
          DeviceOrientation orientation,
          int $arity) {
    this.$arity = $arity;
    this.owner = owner;
    this.orientation = orientation;
  }

  @Override
  public final void run() {
    switch ($arity) {
      case 0: {
        EventSink orientationSink;
        // A null sink means no listener is attached, and the orientation is discarded without
        // being queued.
        if ((orientationSink = owner.eventSink) != null) {
          orientationSink.send(com.bumptech.glide.c_2.p0(orientation));
        }
      } break;
      default: {
        EventSink orientationSink;
        if ((orientationSink = owner.eventSink) != null) {
          orientationSink.send(com.bumptech.glide.c_2.p0(orientation));
        }
      } break;
    }
  }
}
