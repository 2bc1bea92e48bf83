// Stand-in for the transport runtime's DefaultScheduler.
package s5;

import java.util.concurrent.Executor;

public final class a_2 {
    public a_2(Executor executor, o5.e_2 backendRegistry, l7.a_2 workScheduler, u5.f_2 eventStore, u5.f_2 guard) {}
}
