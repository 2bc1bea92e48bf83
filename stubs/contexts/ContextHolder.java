// Stand-in for a dependency-injection instance holder: keeps the application context.
package contexts;

public final class ContextHolder {
    public final Object value;

    public ContextHolder(Object value) {
        this.value = value;
    }
}
