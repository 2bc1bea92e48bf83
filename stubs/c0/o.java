// Stand-in for an item handed to a batcher.
package c0;

public final class o {
    public final Object value;

    public o(Object value) {
        this.value = value;
    }
}
