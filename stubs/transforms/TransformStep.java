// Stand-in for a flow operator's collector step: runs the transform on each value.
package transforms;

import kotlin.jvm.functions.Function2;

public final class TransformStep implements Function2<Object, Object, Object> {
    public final Function2<Object, Object, Object> transform;

    public TransformStep(Function2<Object, Object, Object> transform, Object downstream, int kind) {
        this.transform = transform;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return transform.invoke(value, continuation);
    }
}
