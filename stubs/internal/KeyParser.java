// Stand-in for Tink's KeyParser: a type URL with the function that parses its keys.
package internal;

import com.google.crypto.tink.util.Bytes;

import functions.SerializationFunction;

public final class KeyParser {
    public final Bytes typeUrl;
    public final SerializationFunction function;

    public KeyParser(Bytes typeUrl, SerializationFunction function) {
        this.typeUrl = typeUrl;
        this.function = function;
    }
}
