// Stand-in for Glide's GifFrameLoader: its decoder keeps the undecoded GIF data.
package gif;

import java.nio.ByteBuffer;

public class GifFrameLoader {
    public final Decoder gifDecoder;

    public GifFrameLoader(ByteBuffer rawData) {
        gifDecoder = new Decoder(rawData);
    }

    public static final class Decoder {
        public final ByteBuffer rawData;

        Decoder(ByteBuffer rawData) {
            this.rawData = rawData;
        }
    }
}
