// Stand-in for DataStore's ReadException state: the last read failed, to be replaced by the next state.
package store;

public final class Pending extends StoreState {
    public Pending(int version) {
        super(version);
    }
}
