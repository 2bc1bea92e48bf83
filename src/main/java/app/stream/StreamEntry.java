package app.stream;

/** One stream of a capture graph. */
public final class StreamEntry {
    public final int id;

    public StreamEntry(int id) {
        this.id = id;
    }
}
