// Stand-in for a batcher's undelivered-items callback: gets the items left when its channel closes.
package c0;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface t_2 extends Function1<List<Object>, Unit> {
}
