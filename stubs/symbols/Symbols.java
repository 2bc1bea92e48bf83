// Stand-in for kotlinx-coroutines' NULL symbol: the marker a state cell stores in place of null.
package symbols;

public final class Symbols {
    public static final Object nullValue = new Object();
}
