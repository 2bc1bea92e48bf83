package app.scanner;

/** The camera provider could not be had, or binding the use cases failed. */
public final class CameraSetupError extends Exception {}
