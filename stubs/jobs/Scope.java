// Stand-in for a kotlinx-coroutines CoroutineScope held by the app.
package jobs;

import kotlinx.coroutines.CoroutineScope;

public interface Scope extends CoroutineScope {
}
