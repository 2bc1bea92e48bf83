// Stand-in for CameraX's use case config builders: kind 0 builds an image analysis config, 2 a
// preview config and any other kind a plain output config.
package f0;

import l0.b1_2;
import l0.e1_2;
import l0.n1;
import l0.o1_2;

public final class k0_2 {
    public final int a;
    public final n1 b;

    public k0_2(int kind) { this(kind, new n1()); }

    public k0_2(int kind, n1 options) {
        a = kind;
        b = options;
    }

    public e1_2 d() {
        n1 options = n1.t(b);
        return a == 0 ? new b1_2(options) : a == 2 ? new o1_2(options) : new e1_2(options);
    }
}
