// Stand-in for a precondition helper: throws IllegalStateException with the message.
package preconditions;

public final class StateChecks {
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }
}
