// Stand-in for the auth plugin's FlutterError: the code, message and details sent to Dart.
package authplugin;

public final class AuthException extends RuntimeException {
    public final String code;
    public final Object details;

    public AuthException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
