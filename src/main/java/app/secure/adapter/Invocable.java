package app.secure.adapter;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 9 records in the camera permission history whether a permission request got an answer,
 * which tells a later status check that the request was completed.
 */
public final class Invocable implements Function1<Object, Unit> {
  public final Object target;

  public Invocable(Object target, int kind) {
    this.target = target;
  }

  @Override
  public Unit invoke(Object answered) {
    ((Context) target).getSharedPreferences("dev.steenbakker.mobile_scanner.permission_history", Context.MODE_PRIVATE).edit()
        .putBoolean("camera_request_completed", (Boolean) answered)
        .apply();
    return Unit.INSTANCE;
  }
}
