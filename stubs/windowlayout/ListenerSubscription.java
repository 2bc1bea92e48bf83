// Stand-in for androidx.window's consumer subscription: dispose removes the listener again.
package windowlayout;

import java.lang.reflect.Method;

public final class ListenerSubscription {
    private final Method removeMethod;
    private final Object component;
    private final Object consumer;

    public ListenerSubscription(Method removeMethod, Object component, Object consumer) {
        this.removeMethod = removeMethod;
        this.component = component;
        this.consumer = consumer;
    }

    public void dispose() {
        try {
            removeMethod.invoke(component, consumer);
        } catch (ReflectiveOperationException e) {
            // androidx.window lets reflection failures through unwrapped; this stub wraps them in
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
