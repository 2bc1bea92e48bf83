// Stand-in for a factory that asks its owner for the instance each time.
package deferred;

import javax.inject.Provider;

public final class DeferredFactory implements Provider {
    public final Provider owner;

    public DeferredFactory(Provider owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        return owner.get();
    }
}
