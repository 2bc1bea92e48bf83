// Stand-in for Glide's ResourceEncoder: writes a resource to a cache file.
package load;

import java.io.File;

public interface ResourceEncoder {
    boolean encode(Object data, File file, DecodeOptions options);

    EncodeStrategy getEncodeStrategy(DecodeOptions options);
}
