// Stand-in for Tink's serialization function objects (merged by kind, 7 to 10 for AES-SIV).
package functions;

public final class SerializationFunction {
    public final int kind;

    public SerializationFunction(int kind) {
        this.kind = kind;
    }
}
