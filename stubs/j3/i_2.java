// Stand-in for a merged lambda class: kind 1 releases an analysis frame when its scan is canceled.
package j3;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.OnCanceledListener;

import java.util.concurrent.atomic.AtomicBoolean;

import app.scanner.ScannerController;
import camera.CameraState;
import kotlin.jvm.internal.Ref;

public final class i_2 implements OnCanceledListener {
    private final AtomicBoolean barrier;
    private final Ref.ObjectRef<Bitmap> adapter;
    private final CameraState frame;

    @SuppressWarnings("unchecked")
    public i_2(Object barrier, Object adapter, Object frame, int kind) {
        this.barrier = (AtomicBoolean) barrier;
        this.adapter = (Ref.ObjectRef<Bitmap>) adapter;
        this.frame = (CameraState) frame;
    }

    @Override
    public void onCanceled() { ScannerController.releaseFrame(barrier, adapter, frame); }
}
