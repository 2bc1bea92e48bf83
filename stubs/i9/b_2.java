// Stand-in for the secure storage plugin's result check: a failure passed as the result is rethrown.
package i9;

public final class b_2 {
    public static void x(Object result) {
        if (result instanceof RuntimeException) throw (RuntimeException) result;
    }
}
