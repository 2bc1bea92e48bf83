// Stand-in for CameraX's CameraCaptureResult.EmptyCameraCaptureResult with a timestamp.
package captureresults;

import cameracore.CaptureTags;

public final class SimpleCaptureResult {
    public final long timestamp;

    public SimpleCaptureResult(Object captureResult, CaptureTags tags, long timestamp) {
        this.timestamp = timestamp;
    }
}
