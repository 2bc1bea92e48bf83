/*
 * Wraps a source so its value is fetched once; an already memoized source is returned as is, not
 * wrapped again.
 */
package app.scoping;

import app.source.ValueSource;

public final class Memoizer {
    public static MemoizedSource memoize(ValueSource source) {
        return source instanceof MemoizedSource ? (MemoizedSource) source : new MemoizedSource(source);
    }
}
