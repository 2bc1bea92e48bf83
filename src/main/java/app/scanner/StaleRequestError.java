package app.scanner;

/** A newer start request replaced this one before the camera was set up. */
public final class StaleRequestError extends Exception {}
