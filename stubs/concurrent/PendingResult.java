// Stand-in for a shared pending outcome: result is the object that the first outcome fills and
// waiting threads block on.
package concurrent;

import auth.bridge.CameraPermissionHandler;

public final class PendingResult {
    public final CameraPermissionHandler result;

    public PendingResult(CameraPermissionHandler result) {
        this.result = result;
    }
}
