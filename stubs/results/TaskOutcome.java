// Stand-in for Kotlin's Result as the auth plugin sends it: a value, or a Result.Failure.
package results;

public final class TaskOutcome {
    public final Object value;

    public TaskOutcome(Object value) {
        this.value = value;
    }
}
