// Stand-in for DataStore's State: a cached state with the version it was read at.
package store;

public class StoreState {
    public final int version;

    public StoreState(int version) {
        this.version = version;
    }
}
