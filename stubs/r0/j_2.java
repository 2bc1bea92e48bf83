// Stand-in for CameraX's dual surface processor node callback: a surface output made
// for an output edge goes to the node's processor (its primary slot).
package r0;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;

import app.secure.adapter.CipherMigrationTask;

public final class j_2 implements FutureCallback<Object> {
    public final CipherMigrationTask node;

    public j_2(CipherMigrationTask node, Object edge, int kind, boolean unused) {
        this.node = node;
    }

    @Override
    public void onSuccess(Object surfaceOutput) {
        ((w0.f_2) node.primary).onOutputSurface(java.util.Objects.requireNonNull(surfaceOutput));
    }

    @Override
    public void onFailure(Throwable t) {
        Log.w("DualSurfaceProcessorNode", "Downstream node failed to provide Surface.", t);
    }
}
