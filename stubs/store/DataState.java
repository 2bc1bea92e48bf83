// Stand-in for DataStore's Data state: a value read at a version.
package store;

public final class DataState extends StoreState {
    public final Object value;

    public DataState(Object value, int version) {
        super(version);
        this.value = value;
    }
}
