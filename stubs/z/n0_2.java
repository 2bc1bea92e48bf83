// Stand-in for the CameraX camera2 session node: what it was made from.
package z;

import java.util.Map;

public final class n0_2 {
    public final d1_2 request;
    public final b0.v_2 source;
    public final int count;
    public final Map<?, ?> firstMap;
    public final Map<?, ?> secondMap;
    public final c0.h0_2 handler;
    public final y.l1_2 tracker;
    public final y.q_2 compat;

    public n0_2(d1_2 request, b0.v_2 source, int count, Map<?, ?> firstMap, Map<?, ?> secondMap, c0.h0_2 handler, y.l1_2 tracker, y.q_2 compat) {
        this.request = request;
        this.source = source;
        this.count = count;
        this.firstMap = firstMap;
        this.secondMap = secondMap;
        this.handler = handler;
        this.tracker = tracker;
        this.compat = compat;
    }
}
