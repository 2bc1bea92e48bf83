package app.stream;

/** A stream id; equal when the values are. */
public final class StreamNumber {
    public final int value;

    public StreamNumber(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StreamNumber && ((StreamNumber) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
