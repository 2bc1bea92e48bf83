package app.runtime;

import kotlin.jvm.functions.Function0;

/** Asks its initializer once, on the first getValue, and keeps the result. */
public final class LazyValue implements LazyHandle {
    private Function0 initializer;
    private Object value;

    public LazyValue(Function0 initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
