// Stand-in for Tink's ParametersParser.
package internal;

import com.google.crypto.tink.util.Bytes;

import functions.SerializationFunction;

public final class ParametersParser {
    /**
     * Keeps neither argument, unlike Tink, which keeps the type URL.
     */
    public ParametersParser(Bytes typeUrl, SerializationFunction function) {}
}
