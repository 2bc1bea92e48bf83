// Stand-in for CameraX's Preconditions.checkArgument with a message.
package a2;

public final class f_2 {
    public static void g(String message, boolean ok) {
        if (!ok) throw new IllegalArgumentException(message);
    }
}
