// Stand-in for Glide's GifDrawable: holds the GIF's raw bytes through its state and frame loader.
package gif;

import java.nio.ByteBuffer;

public class GifDrawable {
    public final State state;

    public GifDrawable(ByteBuffer rawData) {
        state = new State(new GifFrameLoader(rawData));
    }

    public static final class State {
        public final GifFrameLoader frameLoader;

        State(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }
}
