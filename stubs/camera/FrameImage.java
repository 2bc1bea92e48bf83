// Stand-in for CameraX's ImageProxy: one frame's size, format and capture info; closed once.
package camera;

import bridge.CaptureImageInfo;
import cameracore.CaptureTags;
import captureresults.SimpleCaptureResult;

public class FrameImage {
    private final int width;
    private final int height;
    private final CaptureImageInfo imageInfo;
    public boolean closed;

    public FrameImage(int width, int height, long timestamp) {
        this(width, height, new CaptureImageInfo(new SimpleCaptureResult(null, CaptureTags.EMPTY, timestamp)));
    }

    protected FrameImage(int width, int height, CaptureImageInfo imageInfo) {
        this.width = width;
        this.height = height;
        this.imageInfo = imageInfo;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public CaptureImageInfo getImageInfo() {
        return imageInfo;
    }

    /**
     * Only marks the frame closed; CameraX's ImageProxy close releases the underlying image.
     */
    public void close() {
        closed = true;
    }
}
