// Stand-in for Tink's KeySerializer: a key class with the function that serializes it.
package internal;

import functions.SerializationFunction;

public final class KeySerializer {
    public final Class<?> keyClass;
    public final SerializationFunction function;

    public KeySerializer(Class<?> keyClass, SerializationFunction function) {
        this.keyClass = keyClass;
        this.function = function;
    }
}
