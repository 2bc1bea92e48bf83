// Stand-in for DataStore's store: a stream of its states that can be collected.
package store;

import flow.DataStream;

public interface Store extends DataStream {
    DataStream flowState();
}
