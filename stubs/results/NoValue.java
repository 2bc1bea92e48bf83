// Stand-in for Kotlin's Unit: the value of a call that returns nothing.
package results;

public final class NoValue {
    public static final NoValue INSTANCE = new NoValue();
}
