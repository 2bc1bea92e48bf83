// Stand-in for Guava-style Preconditions.checkState: throws IllegalStateException with the message when false.
package checks;

public final class Checks {
    public static void verify(String message, boolean ok) {
        if (!ok) throw new IllegalStateException(message);
    }
}
