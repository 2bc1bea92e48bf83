package app.callback;

/** Holds the camera state a session publishes. */
public final class StateHolder {
}
