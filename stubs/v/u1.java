// Stand-in for camera-pipe's job owner: the jobs still running (w) under lock k.
package v;

import java.util.LinkedHashSet;
import java.util.Set;

public final class u1 {
    public final Object k = new Object();
    public final Set<Object> w = new LinkedHashSet<>();
}
