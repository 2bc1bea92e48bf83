package app.function;

import kotlin.jvm.functions.Function1;

/** A function of one argument; a Kotlin (Any?) -> Any?. */
public interface Transformer extends Function1<Object, Object> {
}
