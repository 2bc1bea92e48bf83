// Stand-in for the CameraX camera2 session node: the count and compat object it was made with.
package z;

import java.util.Map;

public final class n0_2 {
    public final int count;
    public final y.q_2 compat;

    public n0_2(d1_2 request, b0.v_2 source, int count, Map<?, ?> firstMap, Map<?, ?> secondMap, c0.h0_2 handler, y.l1_2 tracker, y.q_2 compat) {
        this.count = count;
        this.compat = compat;
    }
}
