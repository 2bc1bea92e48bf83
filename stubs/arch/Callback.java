// Stand-in for androidx.arch.core.util.Function: maps one value to another.
package arch;

public interface Callback {
    Object apply(Object input);
}
