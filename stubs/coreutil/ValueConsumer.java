// Stand-in for androidx.core's Consumer: takes one value.
package coreutil;

public interface ValueConsumer {
    void accept(Object value);
}
