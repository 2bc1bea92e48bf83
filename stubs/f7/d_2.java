// Stand-in for a shrunk class of Kotlin precondition helpers.
package f7;

public final class d_2 {
    // require/requireNotNull failing: always throws.
    public static void j(String message) {
        throw new IllegalArgumentException(message);
    }
}
