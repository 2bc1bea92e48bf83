// Stand-in for CameraX's SettableImageProxy: a frame shown with its own size and capture info;
// closing it closes the frame it wraps.
package camera;

import android.util.Size;

import bridge.CaptureImageInfo;

public class SettableFrameImage extends FrameImage {
    public final FrameImage image;

    public SettableFrameImage(FrameImage image, Size size, CaptureImageInfo imageInfo) {
        super(size.getWidth(), size.getHeight(), imageInfo);
        this.image = image;
    }

    @Override
    public void close() {
        super.close();
        image.close();
    }
}
