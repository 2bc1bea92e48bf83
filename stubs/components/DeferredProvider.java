// Stand-in for Firebase's OptionalProvider: empty until one provider is set, then gives that
// provider's instances.
package components;

import deferred.PendingHandler;
import inject.InstanceProvider;

public final class DeferredProvider implements InstanceProvider {
    public static final InstanceProvider EMPTY = () -> null;

    public InstanceProvider delegate = EMPTY;
    public PendingHandler handler;

    public DeferredProvider(PendingHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
