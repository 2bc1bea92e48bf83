// Stand-in for CameraX's surface output step: once the edge's surface is there, makes the
// surface output for a consumer from it and both camera input infos.
package v0;

import android.view.Surface;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class i_2 implements AsyncFunction<Surface, Object> {
    public final l_2 edge;
    public final l_2.Settable source;
    public final int format;
    public final Object primaryInput;
    public final Object secondaryInput;

    public i_2(l_2 edge, l_2.Settable source, int format, Object primaryInput, Object secondaryInput) {
        this.edge = edge;
        this.source = source;
        this.format = format;
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
    }

    @Override
    public ListenableFuture<Object> apply(Surface surface) {
        return Futures.immediateFuture(new Output(surface, format, primaryInput, secondaryInput));
    }

    /** CameraX's SurfaceOutput. */
    public static final class Output {
        public final Surface surface;
        public final int format;
        public final Object primaryInput;
        public final Object secondaryInput;

        Output(Surface surface, int format, Object primaryInput, Object secondaryInput) {
            this.surface = surface;
            this.format = format;
            this.primaryInput = primaryInput;
            this.secondaryInput = secondaryInput;
        }
    }
}
