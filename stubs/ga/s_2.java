// Stand-in for a merged lambda class: kind 9 hands a task's result to a function.
package ga;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class s_2 implements OnSuccessListener<Object> {
    private final Function1<Object, ?> function;

    @SuppressWarnings("unchecked")
    public s_2(Object function, int kind) { this.function = (Function1<Object, ?>) function; }

    @Override
    public void onSuccess(Object result) { function.invoke(result); }
}
