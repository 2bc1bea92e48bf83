// Stand-in for CameraX's ImageReaderProxy.
package cameracore;

import android.view.Surface;

import java.util.concurrent.Executor;

import camera.FrameImage;

public interface ImageReaderHandle {
    FrameImage acquireLatestImage();

    FrameImage acquireNextImage();

    int getImageFormat();

    int getWidth();

    int getHeight();

    int getMaxImages();

    Surface getSurface();

    void addListener(ImageAvailableListener listener, Executor executor);

    void clearOnImageAvailableListener();

    void close();
}
