// Stand-in for Kotlin's NoWhenBranchMatchedException helper: a branch that must not be reached.
package errors;

public final class Errors {
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
