// Stand-in for Flutter's TextureRegistry: c makes a surface producer under the next texture id.
package io.flutter.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class TextureRegistry {
    // A texture the engine draws; backed by a SurfaceTexture, which applies crop and rotation itself.
    public static final class SurfaceProducer {
        private final long id;
        public int width;
        public int height;
        private Surface surface;

        SurfaceProducer(long id) { this.id = id; }

        public long id() { return id; }

        public boolean handlesCropAndRotation() { return true; }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public Surface getSurface() {
            if (surface == null) surface = new Surface(new SurfaceTexture((int) id));
            return surface;
        }

        public void release() {
            if (surface != null) surface.release();
            surface = null;
        }
    }

    private long nextId;

    public synchronized SurfaceProducer c(v_2 lifecycle) { return new SurfaceProducer(nextId++); }
}
