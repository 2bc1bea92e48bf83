// Stand-in for CameraX's ProcessCameraProvider over the host's cameras. getInstance (b) hands out
// the future in instance, which the host may replace (a failed future, or one holding null).
package b1;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

import camera.h2_2;
import l0.e0_2;

public final class i_2 {
    public static ListenableFuture<i_2> instance = Futures.immediateFuture(new i_2());

    public final class Impl {
        public final Object f = new f0.x_2(cameras);

        /** Unbinds every use case from every camera. */
        public void h() {
            for (e0_2 camera : cameras) {
                for (h2_2 useCase : camera.bound) useCase.unbind();
                camera.bound.clear();
            }
        }
    }

    public final List<e0_2> cameras = new ArrayList<>();
    public final Impl a_3 = new Impl();

    public static ListenableFuture<i_2> b(Context context) { return instance; }

    /** Binds the use cases to the first camera the selector accepts. */
    public b_2 a(androidx.lifecycle.w_2 owner, f0.s_2 selector, h2_2... useCases) {
        for (e0_2 camera : cameras) {
            if (selector.a == null || selector.a == camera.info.lensFacing) {
                for (h2_2 useCase : useCases) {
                    useCase.bind(camera);
                    camera.bound.add(useCase);
                }
                return new b_2(camera);
            }
        }
        throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
    }
}
