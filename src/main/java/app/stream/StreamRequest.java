package app.stream;

import android.util.Size;

/** The config a stream is opened with. */
public final class StreamRequest {
    public StreamRequest(Size size, int format) {}
}
