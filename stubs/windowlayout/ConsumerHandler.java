// Stand-in for androidx.window's ConsumerAdapter handler: behind a java.util.function.Consumer
// proxy, it hands each accepted value, cast to the class, to the consumer.
package windowlayout;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import layoutinfo.LayoutConsumer;

public final class ConsumerHandler implements InvocationHandler {
    private final KClass<?> clazz;
    private final LayoutConsumer consumer;

    public ConsumerHandler(KClass<?> clazz, LayoutConsumer consumer) {
        this.clazz = clazz;
        this.consumer = consumer;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // androidx.window hashes the consumer and throws on unexpected methods; this stub hashes
        // the proxy and answers any other method with a string.
        switch (method.getName()) {
            case "accept":
                consumer.accept(JvmClassMappingKt.getJavaClass(clazz).cast(args[0]));
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return "ConsumerHandler(" + consumer + ")";
        }
    }
}
