// Kind 17 is the camera permission request's result handler: it ends the pending request and
// drops its spent listener, so the next request registers a fresh one, then passes the code on.
package callbacks;

import app.scanner.ErrorCallback;
import auth.bridge.CameraPermissionHandler;

public final class IndexedCallback implements ErrorCallback {
    private final Object target;
    private final Object argument;

    public IndexedCallback(Object target, Object argument, int kind, boolean flag) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onError2(String code) {
        ((CameraPermissionHandler) target).inProgress = false;
        ((CameraPermissionHandler) target).state = null;
        ((ErrorCallback) argument).onError2(code);
    }
}
