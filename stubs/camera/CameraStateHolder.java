// Stand-in for CameraX's CameraX instance as its shutdown sees it: camera coordinator, rotation
// provider (made on first use), camera repository, camera pipeline, executor and its thread.
package camera;

import android.content.Context;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

import camerainternal.CameraRepository;
import kotlin.Lazy;
import kotlin.LazyKt;

public class CameraStateHolder {
    public final CameraCoordinator coordinator = new CameraCoordinator();
    public final Lazy<RotationTracker> rotationTracker;
    public final CameraRepository repository;
    public final CameraPipeline pipeline = new CameraPipeline();
    public final Executor executor;
    public final HandlerThread handlerThread;

    public CameraStateHolder(Context context, CameraRepository repository, Executor executor, HandlerThread handlerThread) {
        this.rotationTracker = LazyKt.lazy(() -> new RotationTracker(context));
        this.repository = repository;
        this.executor = executor;
        this.handlerThread = handlerThread;
    }
}
