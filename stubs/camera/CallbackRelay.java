// Stand-in for CameraX's image-available relay: tells the listener of a frame with the
// wrapping reader in place of the inner one.
package camera;

import cameracore.ImageAvailableListener;
import cameracore.ImageReaderHandle;

public final class CallbackRelay implements ImageAvailableListener {
    public final ImageReaderHandle outer;
    public final ImageAvailableListener listener;

    public CallbackRelay(int kind, ImageReaderHandle outer, ImageAvailableListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onImageAvailable(ImageReaderHandle reader) {
        listener.onImageAvailable(outer);
    }
}
