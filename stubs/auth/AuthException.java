// Stand-in for FirebaseAuthException: an exception with Firebase Auth's error code.
package auth;

public class AuthException extends Exception {
    public final String errorCode;

    public AuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
