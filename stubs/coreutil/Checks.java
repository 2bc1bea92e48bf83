// Stand-in for Guava-style Preconditions: checkState and checkArgument with a message.
package coreutil;

public final class Checks {
    public static void requireState(String message, boolean ok) {
        if (!ok) throw new IllegalStateException(message);
    }

    public static void requireArgument(String message, boolean ok) {
        if (!ok) throw new IllegalArgumentException(message);
    }
}
