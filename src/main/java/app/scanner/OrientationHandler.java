/*
 * Tracks the screen rotation of one Activity and streams it as a DeviceOrientation to an event
 * sink. onListen and onCancel set and clear the sink; display changes arrive through
 * displayListener, which calls updateOrientation. updateOrientation passes the raw rotation to the
 * optional callback and posts a MainThreadRunnable only when the mapped orientation differs from
 * the last one posted. stop detaches the listeners, drops pending updateRunnable posts and clears
 * the callback, while the sink stays until onCancel.
 */
package app.scanner;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import app.dispatch.DispatchRunnable;

import camera.RotationListener;

import channel.EventSink;
import channel.StreamHandler;

import device.DeviceOrientation;

public final class OrientationHandler implements StreamHandler {

  public final Activity activity;

  public RotationCallback orientationCallback;

  public final Handler handler;
  /**
   * Starts as null, so the first updateOrientation call always posts an orientation.
   */
  public DeviceOrientation currentOrientation;

  public EventSink eventSink;
  public RotationListener orientationListener;
  public int lastRotation = -1;

  /**
   * Kind 0 makes this listener treat this object as an OrientationHandler.
   */
  public final DisplayChangeListener displayListener = new DisplayChangeListener(this, 0);
  public final DispatchRunnable updateRunnable = new DispatchRunnable(this, 20);

  public OrientationHandler(Activity activity) {
    this.activity = activity;
    // Bound to the main looper, so posted orientation events run on the main thread whichever
    // thread calls updateOrientation.
    this.handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public final void onListen(EventSink eventSink) {
    this.eventSink = eventSink;
  }

  public final void updateOrientation() {
    DeviceOrientation orientation;
    RotationCallback orientationCallback;
    if ((orientationCallback = this.orientationCallback) != null)
      orientationCallback.invoke(this.getDisplay().getRotation());
    // Enum constants are singletons, so comparing references is enough; repeated calls with an
    // unchanged rotation post nothing.
    if ((orientation = this.getCurrentOrientation()) != this.currentOrientation) {
      this.currentOrientation = orientation;
      MainThreadRunnable orientationRunnable = new MainThreadRunnable(this, orientation, 0);
      this.handler.post(orientationRunnable);
    }
  }

  public final Display getDisplay() {
    Display display;
    // Activity.getDisplay exists only from API 30 and can return null, so older devices and the
    // null case both fall back to the window manager's default display.
    if (Build.VERSION.SDK_INT >= 30) {
      display = activity.getDisplay();
      if (display != null) {
        return display;
      }
    }
    Object systemService = activity.getSystemService(Context.WINDOW_SERVICE);
    display = ((WindowManager)systemService).getDefaultDisplay();
    return display;
  }


  public final DeviceOrientation getCurrentOrientation() {
    // For example, ROTATION_90 gives LANDSCAPE_LEFT and ROTATION_270 gives LANDSCAPE_RIGHT;
    // ROTATION_0 and any unlisted value fall to PORTRAIT_UP.
    switch (this.getDisplay().getRotation()) {
      case Surface.ROTATION_180:
        return DeviceOrientation.PORTRAIT_DOWN;
      case Surface.ROTATION_270:
        return DeviceOrientation.LANDSCAPE_RIGHT;
      case Surface.ROTATION_90:
        return DeviceOrientation.LANDSCAPE_LEFT;
      default:
        return DeviceOrientation.PORTRAIT_UP;
    }

  }

  public final void stop() {
    if (this.orientationListener != null)
      this.orientationListener.disable();
    Object displayService =
            this.activity.getSystemService(Context.DISPLAY_SERVICE);
    ((DisplayManager) displayService).unregisterDisplayListener(this.displayListener);
    // Removes the delayed 150 ms and 500 ms reruns that displayListener may still have queued.
    this.handler.removeCallbacks(this.updateRunnable);
    this.orientationCallback = null;
  }

  @Override
  public final void onCancel() {
    this.eventSink = null;
  }
}
