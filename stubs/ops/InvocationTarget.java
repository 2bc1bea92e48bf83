// Stand-in for a target that is invoked with a bundle of arguments.
package ops;

public interface InvocationTarget {
    Object invokeWith(InvocationArgs args);
}
