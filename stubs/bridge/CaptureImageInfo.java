// Stand-in for CameraX's CameraCaptureResultImageInfo: image info read from a capture result.
package bridge;

import captureresults.SimpleCaptureResult;

public final class CaptureImageInfo {
    public final SimpleCaptureResult result;

    public CaptureImageInfo(SimpleCaptureResult result) {
        this.result = result;
    }

    public long getTimestamp() {
        return result.timestamp;
    }
}
