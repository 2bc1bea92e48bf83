// Stand-in for camera-pipe's capture pool: the pending capture signals (f) under lock d.
package v;

import java.util.ArrayList;
import java.util.List;

public final class q0_2 {
    public final Object d = new Object();
    public final List<Object> f = new ArrayList<>();
}
