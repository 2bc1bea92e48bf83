// Stand-in for a flow operator's collector step: runs the transform on each value.
package transforms;

import lambdas.TwoArgFunction;

public final class TransformStep implements TwoArgFunction {
    public final TwoArgFunction transform;

    public TransformStep(TwoArgFunction transform, Object downstream, int kind) {
        this.transform = transform;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return transform.invoke(value, continuation);
    }
}
