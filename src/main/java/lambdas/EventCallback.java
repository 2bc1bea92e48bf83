// Kind 16 is the guard of an event that is always sent.
package lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventCallback implements Function0<Unit> {
    public EventCallback(int kind) {}

    @Override
    public Unit invoke() { return Unit.INSTANCE; }
}
