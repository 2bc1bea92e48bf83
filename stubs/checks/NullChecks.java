// Stand-in for a null-check helper: throws NullPointerException with the message.
package checks;

public final class NullChecks {
    public static void failNull(String message) {
        throw new NullPointerException(message);
    }
}
