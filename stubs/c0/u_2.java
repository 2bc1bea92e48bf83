// Stand-in for a batcher's suspending consumer: called with the buffer and its continuation, it
// removes the items it takes.
package c0;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface u_2 extends Function2<Object, Continuation<Object>, Object> {
}
