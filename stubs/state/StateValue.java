// Stand-in for CameraX's camera state value.
package state;

public final class StateValue {
    public StateValue(String state, Throwable error) {}
}
