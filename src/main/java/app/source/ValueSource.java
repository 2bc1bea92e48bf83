package app.source;

/** Hands out a value each time it is asked. */
public interface ValueSource {
    Object get();
}
