// Stand-in for CameraX's camera repository holder: a_3.c() lists the cameras.
package f0;

import java.util.Collection;

public final class x_2 {
    public static final class Repository {
        private final Collection<l0.e0_2> cameras;

        Repository(Collection<l0.e0_2> cameras) { this.cameras = cameras; }

        public Collection<l0.e0_2> c() { return cameras; }
    }

    public final Repository a_3;

    public x_2(Collection<l0.e0_2> cameras) { a_3 = new Repository(cameras); }
}
