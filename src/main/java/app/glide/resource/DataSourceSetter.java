/*
 * Defines how an untyped source object becomes the input of a MediaMetadataRetriever or
 * MediaExtractor; each implementation decides which type it expects.
 */
package app.glide.resource;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface DataSourceSetter {
    // The input data may be ByteBuffer
    void setRetrieverSource(MediaMetadataRetriever dest, Object src);

    void setExtractorSource(MediaExtractor dest, Object src) throws IOException;
}
