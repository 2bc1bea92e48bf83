// Stand-in for Glide's ResourceDecoder: turns source data into a resource.
package load;

import java.io.IOException;

import engine.Resource;

public interface ResourceDecoder {
    boolean handles(Object data, DecodeOptions options) throws IOException;

    Resource decode(Object data, int width, int height, DecodeOptions options) throws IOException;
}
