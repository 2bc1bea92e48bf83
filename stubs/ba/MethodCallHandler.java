// Stand-in for Flutter's MethodChannel.MethodCallHandler.
package ba;

public interface MethodCallHandler {
    void handleMethodCall(o7.MethodCall call, aa.MethodResult result);
}
