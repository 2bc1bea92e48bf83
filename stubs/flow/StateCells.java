// Stand-in for kotlinx-coroutines' MutableStateFlow(initial) factory.
package flow;

public final class StateCells {
    public static StateCell create(Object initial) {
        return new StateCell(initial);
    }
}
