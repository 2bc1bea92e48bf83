// Stand-in for Tink's serialization function objects.
package functions;

public final class SerializationFunction {
    public SerializationFunction(int kind) {}
}
