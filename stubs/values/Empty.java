// Stand-in for the Firebase core plugin's empty reply value.
package values;

public final class Empty {
    public static final Empty INSTANCE = new Empty();
}
