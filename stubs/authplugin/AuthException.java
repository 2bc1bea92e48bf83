// Stand-in for the auth plugin's FlutterError: the code and message sent to Dart.
package authplugin;

public final class AuthException extends RuntimeException {
    public final String code;

    public AuthException(String code, String message, Object details) {
        super(message);
        this.code = code;
    }
}
