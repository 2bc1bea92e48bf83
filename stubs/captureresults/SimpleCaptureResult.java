// Stand-in for CameraX's CameraCaptureResult.EmptyCameraCaptureResult with a tag bundle and timestamp.
package captureresults;

import cameracore.CaptureTags;

public final class SimpleCaptureResult {
    public final Object captureResult;
    public final CaptureTags tags;
    public final long timestamp;

    public SimpleCaptureResult(Object captureResult, CaptureTags tags, long timestamp) {
        this.captureResult = captureResult;
        this.tags = tags;
        this.timestamp = timestamp;
    }
}
