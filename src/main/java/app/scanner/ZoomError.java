package app.scanner;

/** The initial zoom could not be applied. */
public final class ZoomError extends Exception {}
