// Stand-in for an argument failure: throws IllegalArgumentException naming the value.
package argchecks;

public final class ArgumentErrors {
    public static void fail(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}
