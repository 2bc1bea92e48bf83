// Stand-in for the transport runtime's WorkScheduler provider; its instance is of the same type.
package l7;

import javax.inject.Provider;

public interface a_2 extends Provider {
}
