// Stand-in for Tink's PrimitiveSet: entries kept with their output prefix (5 bytes, or empty for RAW).
package internal;

import com.google.crypto.tink.internal.Util;

import java.util.ArrayList;
import java.util.List;

public final class PrimitiveSet {
    private final List<byte[]> prefixes = new ArrayList<>();
    private final List<Object> entries = new ArrayList<>();

    public void addEntry(byte[] prefix, Object entry) {
        prefixes.add(prefix);
        entries.add(entry);
    }

    // The entries whose prefix the ciphertext starts with, then the raw ones.
    public List getEntries(byte[] ciphertext) {
        List<Object> matching = new ArrayList<>();
        List<Object> raw = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            byte[] prefix = prefixes.get(i);
            if (prefix.length == 0) raw.add(entries.get(i));
            else if (Util.isPrefix(prefix, ciphertext)) matching.add(entries.get(i));
        }
        matching.addAll(raw);
        return matching;
    }
}
