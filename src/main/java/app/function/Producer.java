package app.function;

import kotlin.jvm.functions.Function0;

/** A function of no arguments; a Kotlin () -> Any? so Kotlin and Java producers mix. */
public interface Producer extends Function0<Object> {
}
