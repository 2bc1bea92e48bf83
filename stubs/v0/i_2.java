// Stand-in for CameraX's surface output step: once the edge's surface is there, makes the
// surface output for a consumer with its format and both camera input infos.
package v0;

import android.view.Surface;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class i_2 implements AsyncFunction<Surface, Object> {
    public final int format;
    public final Object primaryInput;
    public final Object secondaryInput;

    public i_2(l_2 edge, l_2.Settable source, int format, Object primaryInput, Object secondaryInput) {
        this.format = format;
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
    }

    @Override
    public ListenableFuture<Object> apply(Surface surface) {
        return Futures.immediateFuture(new Output(format, primaryInput, secondaryInput));
    }

    /** CameraX's SurfaceOutput. */
    public static final class Output {
        public final int format;
        public final Object primaryInput;
        public final Object secondaryInput;

        Output(int format, Object primaryInput, Object secondaryInput) {
            this.format = format;
            this.primaryInput = primaryInput;
            this.secondaryInput = secondaryInput;
        }
    }
}
