// Stand-in for Flutter's StandardMessageCodec. The engine stand-in carries messages as plain
// objects, so the codec only names the message format of a channel.
package codecs;

public final class Codecs {
    private static final Codecs STANDARD = new Codecs();

    public static Codecs standard() {
        return STANDARD;
    }
}
