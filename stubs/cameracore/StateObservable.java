// Stand-in for CameraX's LiveDataObservable: keeps the last value posted.
package cameracore;

public class StateObservable {
    public Object value;

    public void post(Object newValue) {
        value = newValue;
    }
}
