// Stand-in for AutoValue's builder failure: a missing required property.
package w7;

public final class h {
    public static void d(String message) {
        throw new IllegalStateException(message);
    }
}
