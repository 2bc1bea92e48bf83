package app.core;

/** A surface a stream writes to. */
public final class OutputSurface {
}
