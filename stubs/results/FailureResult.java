// Stand-in for Kotlin's Result.Failure: the exception a call failed with.
package results;

public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
