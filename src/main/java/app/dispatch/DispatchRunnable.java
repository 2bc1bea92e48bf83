/*
 * Runs by casting its target to OrientationHandler and asking it to update orientation; any other
 * target type throws ClassCastException.
 */
package app.dispatch;

import app.scanner.OrientationHandler;

/** Kind 20 re-checks the orientation of its OrientationHandler. */
public final class DispatchRunnable implements Runnable {
  public final Object target;

  public DispatchRunnable(Object target, int kind) {
    this.target = target;
  }

  @Override
  public void run() {
    ((OrientationHandler) target).updateOrientation();
  }
}
