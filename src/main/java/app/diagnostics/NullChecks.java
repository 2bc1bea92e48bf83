package app.diagnostics;

/** Reports a value that must not be null. */
public final class NullChecks {
    public static void reportNull(String name) {
        throw new NullPointerException(name + " must not be null");
    }
}
