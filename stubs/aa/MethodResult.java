// Stand-in for Flutter's MethodChannel.Result: one reply to a method call.
package aa;

public interface MethodResult {
    void success(Object result);

    void error(Object details, String code, String message);

    void notImplemented();
}
