// Stand-in for a shrunk class of error helpers: each call throws.
package core;

import java.security.GeneralSecurityException;

public final class Errors {
    // Throws GeneralSecurityException, also to callers that declare no checked exception.
    public static void securityFailure(String message) {
        Errors.<RuntimeException>raise(new GeneralSecurityException(message));
    }

    // Kotlin's require failing: throws IllegalArgumentException.
    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable t) throws T {
        throw (T) t;
    }
}
