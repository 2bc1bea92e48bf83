// Stand-in for Glide's Key charset: cache keys are UTF-8 bytes.
package load;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
