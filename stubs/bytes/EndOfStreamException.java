// Stand-in for Glide's Reader.EndOfFileException: the source ended before a read.
package bytes;

import java.io.IOException;

public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
