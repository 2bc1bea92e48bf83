/*
 * Completes a task source with a listener's success result or failure, then unregisters the
 * pending auth receiver through CameraPermissionHandler. Every kind value, in both callbacks and
 * in the constructor, takes the same path, so kind does not change what happens.
 */
package auth.bridge;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class ResultListener implements OnSuccessListener, OnFailureListener {

    public final int kind;

    public final TaskCompletionSource completionSource;

    public final Context context;

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0:
                completionSource.setResult(result);
                CameraPermissionHandler.unregisterReceiver(context);
                break;
            case 2:
                completionSource.setResult(result);
                CameraPermissionHandler.unregisterReceiver(context);
                break;
            default:
                completionSource.setResult(result);
                CameraPermissionHandler.unregisterReceiver(context);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 1:
                completionSource.setException(exception);
                CameraPermissionHandler.unregisterReceiver(context);
                break;
            case 3:
                completionSource.setException(exception);
                CameraPermissionHandler.unregisterReceiver(context);
                break;
            default:
                completionSource.setException(exception);
                CameraPermissionHandler.unregisterReceiver(context);
        }
    }

    /**
     * The handler is only checked for null, throwing NullPointerException, and is not kept;
     * unregistering later goes through the static instance.
     */
    public ResultListener(CameraPermissionHandler handler, TaskCompletionSource taskCompletionSource, Context context, int kind) {
        this.kind=kind;
        switch (kind) {
            case 1:
                completionSource=taskCompletionSource;
                this.context = context;
                Objects.requireNonNull(handler);
                break;
            case 2:
                completionSource=taskCompletionSource;
                this.context = context;
                Objects.requireNonNull(handler);
                break;
            case 3:
                completionSource=taskCompletionSource;
                this.context = context;
                Objects.requireNonNull(handler);
                break;
            case 4:
                completionSource=taskCompletionSource;
                this.context = context;
                Objects.requireNonNull(handler);
                break;
            case 5:
                completionSource=taskCompletionSource;
                this.context = context;
                Objects.requireNonNull(handler);
                break;
            default:
                completionSource=taskCompletionSource;
                this.context = context;
                Objects.requireNonNull(handler);
        }
    }
}
