package app.callback;

/** Turns capture graph states into camera states for one session. */
public final class GraphStateToCameraStateAdapter {
}
