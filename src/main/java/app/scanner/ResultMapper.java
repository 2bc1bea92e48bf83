/*
 * Adapts a one-argument callback: invoke converts its input according to mode, passes the
 * converted value to delegate and returns Kotlin's Unit. Mode 0 forwards an Integer, mode 1 turns
 * a zoom state into a Double between 0 and 1, and every other mode maps a list of ML Kit Barcode
 * objects into a new list through BarcodeMapper.map. The delegate runs only after the conversion
 * has finished.
 */
package app.scanner;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResultMapper implements kotlin.jvm.functions.Function1 {

    public final kotlin.jvm.functions.Function1 delegate;
    /**
     * Picks the branch of invoke: 0, 1, or any other value for the barcode list.
     */
    public final int mode;

    public ResultMapper(int mode, kotlin.jvm.functions.Function1 delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object value) {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        switch (mode) {
            case 0: {
                Integer num = (Integer) value;
                // getClass() throws NullPointerException on a null input, so delegate is never
                // reached with null.
                num.getClass();
                this.delegate.invoke(num);
                return result;
            }
            case 1: {
                // Linear zoom in [0, 1] derived from the zoom ratio and its range, unless already given.
                Double valueOf;
                q.o0_2 zoomState = (q.o0_2) value;
                Float linearZoom = zoomState.d;
                if (linearZoom != null) {
                    // A supplied value d is passed on as it is, without the clamp applied below.
                    valueOf = (double) linearZoom.floatValue();
                } else {
                    float ratio = zoomState.a;
                    float minRatio = zoomState.b;
                    float maxRatio = zoomState.c;
                    // If F holds for the range width or for ratio itself, the result falls back to
                    // 0.
                    if (!f0.c_2.F(minRatio - maxRatio) && !f0.c_2.F(ratio)) {
                        if (!f0.c_2.F(ratio - maxRatio)) {
                            if (f0.c_2.F(ratio - minRatio)) {
                                valueOf = (double) 0.0f;
                            } else {
                                float inverseMin = 1.0f / minRatio;
                                // With minRatio 1, maxRatio 4 and ratio 2 this gives (1 - 0.5) /
                                // (1 - 0.25) = 0.667.
                                valueOf = (double) ((inverseMin - 1.0f / ratio) / (inverseMin - 1.0f / maxRatio));
                                if (valueOf.doubleValue() < 0.0d) {
                                    valueOf = (double) 0.0f;
                                } else if (valueOf.doubleValue() > 1.0d) {
                                    valueOf = (double) 1.0f;
                                }
                            }
                        } else {
                            valueOf = (double) 1.0f;
                        }
                    } else {
                        valueOf = (double) 0.0f;
                    }
                }
                this.delegate.invoke(valueOf);
                return result;
            }
            default: {
                List list = (List) value;
                list.getClass();
                Iterable iterable = list;
                // The new list is presized to the input's size, because a List is a Collection.
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(BarcodeMapper.map((Barcode) it.next()));
                }
                this.delegate.invoke(arrayList);
                return result;
            }
        }
    }
}
