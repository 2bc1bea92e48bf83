// Stand-in for Kotlin's exhaustive-when failure.
package branches;

public final class BranchErrors {
    public static void unexpectedBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
