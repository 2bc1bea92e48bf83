// Stand-in for javax.inject.Provider, as the transport scheduler's factory takes its dependencies.
package pa;

import inject.InstanceProvider;

public interface a_2 extends InstanceProvider {
}
