// Stand-in for DataStore's Final state: the store is closed and keeps this state.
package store;

public final class FinalState extends StoreState {
    public FinalState(Throwable cause) {
        super(Integer.MAX_VALUE);
    }
}
