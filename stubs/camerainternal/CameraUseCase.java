// Stand-in for CameraX's CameraInternal: one camera with its id, lens facing (0 front, 1 back)
// and observed state; release() settles when the host finishes releasing it (finishRelease).
package camerainternal;

import androidx.lifecycle.f0_2;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public class CameraUseCase {
    public final Info info;
    public final SettableFuture<Object> releaseFuture = SettableFuture.create();
    public boolean released;

    public CameraUseCase(String cameraId, Integer lensFacing) {
        info = new Info(cameraId, lensFacing);
    }

    public Info getCameraInfo() {
        return info;
    }

    public Info info() {
        return info;
    }

    public ListenableFuture<Object> release() {
        released = true;
        return releaseFuture;
    }

    public void finishRelease() {
        releaseFuture.set(null);
    }

    public static final class Info {
        public final String cameraId;
        public final Integer lensFacing;
        public final f0_2 cameraState = new f0_2();

        Info(String cameraId, Integer lensFacing) {
            this.cameraId = cameraId;
            this.lensFacing = lensFacing;
        }

        public String getCameraId() {
            return cameraId;
        }

        public Integer getLensFacing() {
            return lensFacing;
        }

        public f0_2 state() {
            return cameraState;
        }
    }
}
