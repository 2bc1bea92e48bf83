/*
 * Display listener shared by two owners, with kind choosing how the owner is treated: kind 0
 * treats it as an OrientationHandler and any other value as a DisplayCache. For the handler, only
 * display changes matter; they trigger an immediate orientation update plus two delayed reruns of
 * the handler's updateRunnable. For the cache, an added, changed or removed display clears both
 * cached fields under the cache's lock, so the next reader has to rebuild them.
 */
package app.scanner;

import android.hardware.display.DisplayManager;
import android.os.Handler;

import app.dispatch.DispatchRunnable;

import display.DisplayCache;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {

  /**
   * Must agree with the runtime type of owner, because every callback casts owner according to
   * this value and a mismatch throws ClassCastException.
   */
  public final int kind;
  public final Object owner;

  public DisplayChangeListener(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onDisplayAdded(int displayId) {
    switch (kind) {
      case 0: // OrientationHandler
      {
        //do nothing
      } break;

      default: { // DisplayCache
        DisplayCache controller = (DisplayCache) owner;
        synchronized (
                controller.lock
        ) {
          // Both fields are cleared inside the same lock so no reader holding that lock can see
          // one field cleared and the other still set.
          controller.cachedInfo = null;
          controller.cachedDetails = null;
        }
      }
    }
  }

  private void onDisplayReset(int displayId) {
  }

  private void onDisplayIdle(int displayId) {
  }

  @Override
  public final void onDisplayChanged(int displayId) {
    switch(kind) {
      case 0: // OrientationHandler
      {
        OrientationHandler orientationHandler = (OrientationHandler) owner;

        orientationHandler.updateOrientation();

        Handler handler = orientationHandler.handler;
        DispatchRunnable runnable = orientationHandler.updateRunnable;

        // The same runnable is posted twice on the handler's main looper, so it runs 150 ms and
        // again 500 ms after the callback, in addition to the direct updateOrientation call above.
        handler.postDelayed(runnable, 150L);
        handler.postDelayed(runnable, 500L);

      } break;

      default: { // DisplayCache
        DisplayCache controller = (DisplayCache) owner;
        synchronized (
                controller.lock
        ) {
          controller.cachedInfo = null;
          controller.cachedDetails = null;
        }
      }
    }
  }

  @Override
  public final void onDisplayRemoved(int displayId) {
    switch (kind) {
      case 0: // OrientationHandler
      {
        //do nothing
      } break;

      default: { // DisplayCache
        DisplayCache controller = (DisplayCache) owner;
        synchronized (controller.lock) {
          controller.cachedInfo = null;
          controller.cachedDetails = null;
        }
      }
    }
  }

}
