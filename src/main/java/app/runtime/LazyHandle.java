package app.runtime;

/** A value computed on first use. */
public interface LazyHandle {
    Object getValue();
}
