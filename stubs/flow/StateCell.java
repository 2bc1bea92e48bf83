// Stand-in for kotlinx-coroutines' MutableStateFlow used as DataStore's state cache: holds one
// value (null kept as Symbols.nullValue), swapped by compare-and-set; collecting hands the current
// value to the collector.
package flow;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function2;
import store.Store;
import suspension.Resumable;
import symbols.Symbols;

public final class StateCell implements Store {
    private final AtomicReference<Object> value;

    public StateCell(Object initial) {
        value = new AtomicReference<>(initial == null ? Symbols.nullValue : initial);
    }

    public Object currentValue() {
        Object v = value.get();
        return v == Symbols.nullValue ? null : v;
    }

    public boolean updateState(Object expect, Object update) {
        return value.compareAndSet(expect, update);
    }

    @Override
    public DataStream flowState() {
        return this;
    }

    @Override
    public Object collect(Function2<Object, Object, Object> collector, Resumable continuation) {
        return collector.invoke(currentValue(), continuation);
    }
}
