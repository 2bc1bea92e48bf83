// Stand-in for Tink's KeyParser.
package internal;

import com.google.crypto.tink.util.Bytes;

import functions.SerializationFunction;

public final class KeyParser {
    /**
     * Keeps neither argument, unlike Tink, whose parser keeps its type URL.
     */
    public KeyParser(Bytes typeUrl, SerializationFunction function) {}
}
