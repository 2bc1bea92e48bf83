// Stand-in for a failed Kotlin require: throws IllegalArgumentException with the message.
package requirements;

public final class Requirements {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
