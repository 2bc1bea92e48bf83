// Stand-in for a Flow of states: hands values to a collector function.
package flow;

import kotlin.jvm.functions.Function2;
import suspension.Resumable;

public interface DataStream {
    Object collect(Function2<Object, Object, Object> collector, Resumable continuation);
}
