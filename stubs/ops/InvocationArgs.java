// Stand-in for the arguments of one invocation.
package ops;

public final class InvocationArgs {
    public final Object[] values;

    public InvocationArgs(Object... values) {
        this.values = values;
    }
}
