// Stand-in for the transport runtime's WorkScheduler provider; its instance is of the same type.
package l7;

import inject.InstanceProvider;

public interface a_2 extends InstanceProvider {
}
