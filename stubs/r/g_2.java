// Stand-in for an owner of cancellable waiters: b holds the entries still waiting, and b.b(entry)
// drops one whose wait was cancelled.
package r;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    public final Waiters b = new Waiters();

    public static final class Waiters {
        public final List<f_2> entries = new ArrayList<>();

        public synchronized void b(f_2 entry) {
            entries.remove(entry);
        }
    }
}
