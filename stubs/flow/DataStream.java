// Stand-in for a Flow of states: hands values to a collector function.
package flow;

import lambdas.TwoArgFunction;
import suspension.Resumable;

public interface DataStream {
    Object collect(TwoArgFunction collector, Resumable continuation);
}
