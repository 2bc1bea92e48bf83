// Stand-in for Glide's image-header Reader: unsigned reads, bulk reads and skips over a byte source.
package bytes;

public interface ByteReader {
    int readUnsignedShort() throws EndOfStreamException;

    short readUnsignedByte() throws EndOfStreamException;

    int readFully(byte[] buffer, int count) throws EndOfStreamException;

    long skip(long n);
}
