package app.stream;

import android.util.Size;

/** The config a stream is opened with: its size and image format. */
public final class StreamRequest {
    public final Size size;
    public final int format;

    public StreamRequest(Size size, int format) {
        this.size = size;
        this.format = format;
    }
}
