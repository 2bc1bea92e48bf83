// Stand-in for CameraX's AndroidImageReaderProxy: frames the host hands in with offer() wait in
// order; the listener is told of each on its executor.
package readers;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import camera.FrameImage;
import cameracore.ImageAvailableListener;
import cameracore.ImageReaderHandle;

public class WrappedImageReader implements ImageReaderHandle {
    private final int width;
    private final int height;
    private final int format;
    private final int maxImages;
    private final ArrayDeque<FrameImage> queue = new ArrayDeque<>();
    private Surface surface;
    private ImageAvailableListener listener;
    private Executor executor;
    public boolean closed;

    public WrappedImageReader(int width, int height, int format, int maxImages) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxImages = maxImages;
    }

    /** Host side: a new frame arrives. */
    public void offer(FrameImage image) {
        synchronized (queue) {
            queue.add(image);
        }
        ImageAvailableListener l = listener;
        if (l != null) executor.execute(() -> l.onImageAvailable(this));
    }

    /** The newest frame; older waiting frames are closed. */
    @Override
    public FrameImage acquireLatestImage() {
        // Nothing here caps acquired frames at maxImages, unlike ImageReader, which throws
        // IllegalStateException past that limit.
        synchronized (queue) {
            while (queue.size() > 1) queue.poll().close();
            return queue.poll();
        }
    }

    @Override
    public FrameImage acquireNextImage() {
        synchronized (queue) {
            return queue.poll();
        }
    }

    @Override
    public int getImageFormat() {
        return format;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getMaxImages() {
        return maxImages;
    }

    @Override
    public synchronized Surface getSurface() {
        // Frames drawn to this surface never reach the queue, whereas the real proxy returns its
        // ImageReader's own surface.
        if (surface == null) surface = new Surface(new SurfaceTexture(0));
        return surface;
    }

    @Override
    public void addListener(ImageAvailableListener listener, Executor executor) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void clearOnImageAvailableListener() {
        listener = null;
    }

    @Override
    public void close() {
        closed = true;
        synchronized (queue) {
            for (FrameImage image : queue) image.close();
            queue.clear();
        }
    }
}
