// Stand-in for a shared one-argument lambda class. Kind 11 settles a completer from a job's end
// (null: the job's null value, a cancellation: cancelled, any other error: failed); other kinds
// call the Kotlin function held in target.
package adapters;

import concurrent.FutureCompleter;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements Function1 {
    public final Object target;
    public final int kind;

    public FunctionAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object o) {
        if (kind != 11) {
            return ((Function1<Object, Object>) target).invoke(o);
        }
        FutureCompleter completer = (FutureCompleter) target;
        if (o == null) {
            completer.set(null);
        } else if (o instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException((Throwable) o);
        }
        return kotlin.Unit.INSTANCE;
    }
}
