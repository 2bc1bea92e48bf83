// Stand-in for Tink's ParametersSerializer: a parameters class with the function that serializes it.
package internal;

import functions.SerializationFunction;

public final class ParametersSerializer {
    public final Class<?> parametersClass;
    public final SerializationFunction function;

    public ParametersSerializer(Class<?> parametersClass, SerializationFunction function) {
        this.parametersClass = parametersClass;
        this.function = function;
    }
}
