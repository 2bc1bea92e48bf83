// Stand-in for kotlinx-coroutines' CoroutineScope.cancel(): cancels the scope's job.
package jobs;

import kotlinx.coroutines.CoroutineScopeKt;

public final class Scopes {
    public static void cancel(Scope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }
}
