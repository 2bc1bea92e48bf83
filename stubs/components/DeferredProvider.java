// Stand-in for Firebase's OptionalProvider: empty until one provider is set, then gives that
// provider's instances.
package components;

import deferred.PendingHandler;
import javax.inject.Provider;

public final class DeferredProvider implements Provider {
    public static final Provider EMPTY = () -> null;

    public Provider delegate = EMPTY;
    public PendingHandler handler;

    public DeferredProvider(PendingHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
