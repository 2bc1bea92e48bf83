// Stand-in for a precondition helper: throws IllegalStateException with the message.
package core;

public final class Checks {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
