// Stand-in for a factory that asks its owner for the instance each time.
package deferred;

import inject.InstanceProvider;

public final class DeferredFactory implements InstanceProvider {
    public final InstanceProvider owner;

    public DeferredFactory(InstanceProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        return owner.get();
    }
}
