// Stand-in for Tink's ParametersSerializer.
package internal;

import functions.SerializationFunction;

public final class ParametersSerializer {
    /**
     * Keeps neither argument, unlike Tink, which keeps the class.
     */
    public ParametersSerializer(Class<?> parametersClass, SerializationFunction function) {}
}
