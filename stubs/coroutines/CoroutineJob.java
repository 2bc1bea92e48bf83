// Stand-in for a handle on a kotlinx-coroutines Job: completion handlers are passed to the job.
package coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public class CoroutineJob {
    public final Job job;

    public CoroutineJob(Job job) {
        this.job = job;
    }

    @SuppressWarnings("unchecked")
    public DisposableHandle invokeOnCompletion(Function1 handler) {
        return job.invokeOnCompletion((Function1<? super Throwable, Unit>) handler);
    }
}
