// Stand-in for CameraX's LiveDataObservable: keeps the last value posted and tells each observer.
package cameracore;

import java.util.ArrayList;
import java.util.List;

import coreutil.ValueConsumer;

public class StateObservable {
    public final List<ValueConsumer> observers = new ArrayList<>();
    public Object value;

    public void post(Object newValue) {
        value = newValue;
        for (ValueConsumer observer : new ArrayList<>(observers)) observer.accept(newValue);
    }
}
