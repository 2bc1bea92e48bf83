// Stand-in for a future chain's resolver: chainFuture takes the completer, so it serves as a FutureResolver.
package chain;

import concurrent.FutureCompleter;
import concurrent.FutureResolver;

public interface FutureChainResolver extends FutureResolver {
    Object chainFuture(FutureCompleter completer);

    @Override
    default Object attachCompleter(FutureCompleter completer) {
        return chainFuture(completer);
    }
}
