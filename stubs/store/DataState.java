// Stand-in for DataStore's Data state: the state read at a version.
package store;

public final class DataState extends StoreState {
    public DataState(Object value, int version) {
        super(version);
    }
}
