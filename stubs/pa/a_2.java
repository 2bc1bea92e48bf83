// Stand-in for javax.inject.Provider, as the transport scheduler's factory takes its dependencies.
package pa;

import javax.inject.Provider;

public interface a_2 extends Provider {
}
