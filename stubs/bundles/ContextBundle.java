// Stand-in for the transport runtime's creation context: the app context with a wall clock and a
// monotonic clock.
package bundles;

import android.content.Context;

import time.Clock;

public final class ContextBundle {
    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;

    public ContextBundle(Context context, Clock wallClock, Clock monotonicClock, int kind) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
