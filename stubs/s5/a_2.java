// Stand-in for the transport runtime's DefaultScheduler: holds the executor, backends, work
// scheduler, event store and guard it is built with.
package s5;

import java.util.concurrent.Executor;

public final class a_2 {
    public final Executor executor;
    public final o5.e_2 backendRegistry;
    public final l7.a_2 workScheduler;
    public final u5.f_2 eventStore;
    public final u5.f_2 guard;

    public a_2(Executor executor, o5.e_2 backendRegistry, l7.a_2 workScheduler, u5.f_2 eventStore, u5.f_2 guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
