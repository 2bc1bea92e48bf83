// Stand-in for Dagger's Factory: gives a new instance built from its providers on each call.
package p5;

import javax.inject.Provider;

public interface b_2 extends Provider {
}
