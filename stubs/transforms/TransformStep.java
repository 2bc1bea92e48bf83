// Stand-in for a flow operator's collector step: runs the transform on each value.
package transforms;

import lambdas.TwoArgFunction;

public final class TransformStep implements TwoArgFunction {
    public final TwoArgFunction transform;
    public final Object downstream;
    public final int kind;

    public TransformStep(TwoArgFunction transform, Object downstream, int kind) {
        this.transform = transform;
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return transform.invoke(value, continuation);
    }
}
