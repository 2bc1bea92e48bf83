// Stand-in for DataStore's UnInitialized state.
package store;

public final class StateConstants {
    public static final StoreState uninitialized = new StoreState(-1);
}
