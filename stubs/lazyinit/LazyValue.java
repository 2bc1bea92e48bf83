// Stand-in for Dagger's DoubleCheck lazy: asks the factory once and keeps the instance.
package lazyinit;

import inject.InstanceProvider;

public final class LazyValue implements InstanceProvider {
    private final InstanceProvider factory;
    private Object value;
    private boolean done;

    public LazyValue(InstanceProvider factory) {
        this.factory = factory;
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = factory.get();
            done = true;
        }
        return value;
    }
}
