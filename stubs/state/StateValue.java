// Stand-in for CameraX's camera state value: a state name and its error, if any.
package state;

public final class StateValue {
    public final String state;
    public final Throwable error;

    public StateValue(String state, Throwable error) {
        this.state = state;
        this.error = error;
    }
}
