// Stand-in for Guava's AsyncFunction: turns an input into a future.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncTransform {
    ListenableFuture<?> apply(Object input);
}
