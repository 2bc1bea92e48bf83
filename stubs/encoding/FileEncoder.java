// Stand-in for Glide's Encoder of streams: copies source data to a cache file.
package encoding;

import java.io.File;

import load.DecodeOptions;

public interface FileEncoder {
    boolean encodeStreamToFile(Object data, File file, DecodeOptions options);
}
