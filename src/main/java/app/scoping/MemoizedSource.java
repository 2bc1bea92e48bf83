package app.scoping;

import app.source.ValueSource;

/** Asks its source once, on the first get, and hands out that value from then on. */
public final class MemoizedSource implements ValueSource {
    private ValueSource source;
    private Object value;

    MemoizedSource(ValueSource source) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (source != null) {
            value = source.get();
            source = null;
        }
        return value;
    }
}
