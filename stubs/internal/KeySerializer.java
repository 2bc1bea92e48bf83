// Stand-in for Tink's KeySerializer.
package internal;

import functions.SerializationFunction;

public final class KeySerializer {
    public KeySerializer(Class<?> keyClass, SerializationFunction function) {}
}
