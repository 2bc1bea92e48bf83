package app.scanner;

import kotlin.jvm.functions.Function1;

/** Told the display's Surface rotation each time the orientation is checked. */
public interface RotationCallback extends Function1<Object, Object> {}
