// Stand-in for Tink's ParametersParser: a type URL with the function that parses its parameters.
package internal;

import com.google.crypto.tink.util.Bytes;

import functions.SerializationFunction;

public final class ParametersParser {
    public final Bytes typeUrl;
    public final SerializationFunction function;

    public ParametersParser(Bytes typeUrl, SerializationFunction function) {
        this.typeUrl = typeUrl;
        this.function = function;
    }
}
