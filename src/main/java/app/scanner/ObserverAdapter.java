package app.scanner;

import androidx.lifecycle.g0_2;

import kotlin.jvm.functions.Function1;

/** Hands each value of an observed camera state to a function. */
public final class ObserverAdapter implements g0_2 {
  public final Function1 function;

  public ObserverAdapter(Function1 function) {
    this.function = function;
  }

  @Override
  public void onChanged(Object value) {
    function.invoke(value);
  }
}
