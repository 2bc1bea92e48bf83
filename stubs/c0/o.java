// Stand-in for an item handed to a batcher.
package c0;

public final class o {
    public o(Object value) {}
}
