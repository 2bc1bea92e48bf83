/*
 * Lets a single object, target, serve as many different callback interfaces: the constructor fixes
 * target and an integer kind, and each interface method casts target to the type it needs and
 * forwards the call to it. Three methods switch on kind: attachCompleter, onComplete and
 * onSuccess. For those, the kind given at construction must match target's runtime type, or the
 * cast throws ClassCastException when the callback fires. The paths covered are a key-event reply
 * parsed from JSON, a camera shutdown that releases every registered camera before completing a
 * future, window-insets propagation to listeners, auth task results wrapped as TaskOutcome values,
 * and map marker taps. The adapter keeps no state beyond its two final fields, but several methods
 * change state held inside target.
 */
package app.callback;

import adapters.FunctionAdapter;

import actioncode.ActionCodeData;

import android.util.Log;
import android.view.View;

import androidx.credentials.playservices.HiddenActivity;

import authmodel.CredentialHolder;
import authmodel.TokenResult;

import authplugin.ActionCodeInfo;
import authplugin.ActionCodeResultData;
import authplugin.ActionCodeType;
import authplugin.AuthException;
import authplugin.AuthPluginRegistry;
import authplugin.ChannelCallback;
import authplugin.PendingCredentialStore;
import authplugin.ReplyCallback;
import authplugin.ResultCallback;
import authplugin.SessionToken;
import authplugin.UserDetails;

import camera.CameraCounter;
import camera.CameraExecutors;
import camera.CameraListener;
import camera.CameraState;
import camera.CameraStateHolder;
import camera.RotationTracker;

import camerainternal.CameraCaptureCallback;
import camerainternal.CameraRepository;
import camerainternal.CameraStreamCallback;
import camerainternal.CameraUseCase;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;

import components.ContextProvider;
import components.RequestContext;

import concurrent.FutureCompleter;
import concurrent.FutureResolver;

import kotlinx.coroutines.Job;

import credentials.ResultConsumer;

import functions.Transform;

import futures.AsyncTransform;
import futures.ImmediateFuture;

import graphics.InsetsRect;

import insets.InsetsApplyListener;
import insets.InsetsHolder;
import insets.InsetsSnapshot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import kotlin.jvm.functions.Function1;

import mapevents.ClickListener;

import maps.MapController;

import markers.MarkerItem;
import markers.MarkerListener;

import org.json.JSONException;
import org.json.JSONObject;

import plugins.ActionCodeEnvelope;
import plugins.EmailChangeData;
import plugins.KeyEventReply;

import kotlin.Result;
import kotlin.Unit;
import results.TaskOutcome;

import app.dispatch.DispatchTask;

import app.scanner.BarcodeAnalyzer;

import kotlin.text.StringsKt;

import utils.ResultUtils;

import windowinsets.InsetsListener;
import windowinsets.InsetsListenerHolder;

/**
 * Shared listener whose behaviour is selected by {@code kind}; {@code target} is the object it forwards to.
 */
public final class ListenerAdapter implements FutureResolver, GoogleMap.OnMarkerClickListener, MessageReplyAlias,
        AsyncTransform, Transform, ContextProvider, InsetsApplyListener, CameraListener,
        CameraStreamCallback, OnSuccessListener, OnCompleteListener {
    /**
     * Read only by attachCompleter, onComplete and onSuccess; every other method ignores it, so
     * for those any kind value behaves the same.
     */
    public final int kind;
    /**
     * Its required runtime type depends on which interface method is called and, for the switched
     * methods, on kind; nothing is checked until a method casts it.
     */
    public final Object target;

    /**
     * No validation happens here, so a target whose type does not match kind fails only later,
     * when the callback runs.
     */
    public ListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Target is a ChannelCallback whose own target must be a KeyEventReply, and that reply is
     * completed on every path. A null message or a JSON error both leave handled false:
     * {"handled":true} completes with true, while {} makes getBoolean throw JSONException, which
     * is logged, and completes with false.
     */
    @Override
    public void reply(Object o) {
        ChannelCallback callback = (ChannelCallback) target;
        boolean handled = false;
        if (o != null) {
            try {
                handled = ((JSONObject) o).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventReply) callback.target).complete(handled);
    }

    /**
     * Whatever the FunctionAdapter returns is cast to ListenableFuture, so a result of any other
     * type throws ClassCastException here instead of reaching the caller.
     */
    @Override
    public ListenableFuture apply(Object o) {
        return (ListenableFuture) ((FunctionAdapter) target).invoke(o);
    }

    @Override
    public void onUpdate(CameraState state) {
        ((BarcodeAnalyzer) target).onUpdate(state);
    }

    /**
     * The context is ignored, so every request receives the same target instance rather than a new
     * object.
     */
    @Override
    public Object create(RequestContext context) {
        return target;
    }

    /**
     * Target is a CameraCounter. The increment happens under counter.lock and before the callback
     * is handed on, so code holding that lock sees the raised count first. The dispatch call
     * itself runs outside the lock.
     */
    @Override
    public void dispatch(CameraCaptureCallback captureCallback) {
        CameraCounter counter = (CameraCounter) target;
        synchronized (counter.lock) {
            counter.pendingCount++;
        }
        counter.dispatch(captureCallback);
    }

    /**
     * The returned string is only a label. The completer is completed later by whatever is
     * registered here, never inside this call.
     */
    @Override
    public Object attachCompleter(FutureCompleter completer) {
        switch (kind) {
            // Target is a Job. The FunctionAdapter built with kind 11 wraps the completer and runs
            // when the job completes.
            case 0:
                {
                    ((Job) target).invokeOnCompletion(new FunctionAdapter(completer, 11));
                    return "Job.asListenableFuture";
                }
            // Any kind other than 0 treats target as a CameraStateHolder and shuts down in a fixed
            // order: coordinator first, then the rotation tracker, then the camera repository, and
            // only then the completer is hooked onto the deinit future.
            default:
                {
                    CameraStateHolder camera = (CameraStateHolder) target;
                    camera.coordinator.shutdown();
                    // A rotation tracker that was never initialized is skipped, not reset.
                    if (camera.rotationTracker.isInitialized()) {
                        RotationTracker tracker = (RotationTracker) camera.rotationTracker.getValue();
                        // All three resets happen together under tracker.lock, so code
                        // synchronizing on that lock sees either the old state or the fully
                        // cleared one, with lastRotation at -1.
                        synchronized (tracker.lock) {
                            tracker.orientationListener.disable();
                            tracker.callbacks.clear();
                            tracker.lastRotation = -1;
                        }
                    }
                    CameraRepository repository = camera.repository;
                    ListenableFuture deinitFuture;
                    // Under repository.lock the deinit future is picked. A stored future is always
                    // reused. With no cameras and nothing stored, NULL_FUTURE is used and is not
                    // saved. With cameras and nothing stored, a new future is created and saved.
                    // For example, a first call with two cameras creates and stores the future,
                    // releases both and empties the map; a second call then finds the map empty
                    // and returns that same stored future.
                    synchronized (repository.lock) {
                        boolean empty = repository.cameras.isEmpty();
                        deinitFuture = repository.deinitFuture;
                        if (empty) {
                            if (deinitFuture == null) {
                                deinitFuture = ImmediateFuture.NULL_FUTURE;
                            }
                        } else {
                            if (deinitFuture == null) {
                                deinitFuture = ResultUtils.getFuture(new ChannelCallback(repository, 6));
                                repository.deinitFuture = deinitFuture;
                            }
                            // Move every camera to the releasing set and release it.
                            repository.releasingCameras.addAll(repository.cameras.values());
                            // Each camera's release future gets a DispatchTask with kind 22 for
                            // the repository and that use case, run on the main-thread executor.
                            // Meanwhile the cameras stay in releasingCameras.
                            for (CameraUseCase useCase : (Collection<CameraUseCase>) repository.cameras.values()) {
                                useCase.release().addListener(new DispatchTask(22, repository, useCase),
                                        CameraExecutors.mainThreadExecutor());
                            }
                            // The clear must follow the loop, because the loop iterates the live
                            // values view of the same map; clearing first would release nothing.
                            repository.cameras.clear();
                        }
                    }
                    // The completer is attached only after the repository lock is released, and it
                    // runs on camera.executor once deinit completes. If the future is already
                    // done, this may run at once.
                    deinitFuture.addListener(new DispatchTask(10, camera, completer), camera.executor);
                    return "CameraX shutdownInternal";
                }
        }
    }

    /**
     * Target is an InsetsListenerHolder. Two inset types are merged into one rect, once with
     * visibility taken into account and once ignoring it. The snapshot is always returned
     * unchanged, so these insets are observed here, not consumed.
     */
    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot snapshot) {
        InsetsListenerHolder holder = (InsetsListenerHolder) target;
        ArrayList listeners = holder.listeners;
        InsetsHolder impl = snapshot.impl;
        InsetsRect insets = InsetsRect.combine(impl.getInsets(519), impl.getInsets(64));
        InsetsRect ignoringVisibility = InsetsRect.combine(impl.getInsetsIgnoringVisibility(519),
                impl.getInsetsIgnoringVisibility(64));
        // Listeners are notified only when at least one of the two merged rects differs from the
        // cached value. The cache is updated first, so a listener that reads the holder during its
        // callback sees the new values.
        if (!insets.equals(holder.insets) || !ignoringVisibility.equals(holder.ignoringVisibilityInsets)) {
            holder.insets = insets;
            holder.ignoringVisibilityInsets = ignoringVisibility;
            // Listeners run from last to first. Each receives both rects before its
            // onInsetsChanged is called.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                InsetsListener listener = (InsetsListener) listeners.get(i);
                listener.insets = insets;
                listener.ignoringVisibilityInsets = ignoringVisibility;
                listener.onInsetsChanged();
            }
        }
        return snapshot;
    }

    @Override
    public void onComplete(Task task) {
        Unit noValue = Unit.INSTANCE;
        Object target = this.target;
        // Kinds 16 to 28 each fix target's type and the shape of the success value; any other kind
        // treats target as a ReplyCallback and reports Unit. Every failure goes back through
        // the same callback as a Result.Failure.
        switch (kind) {
            case 16:
                {
                    ResultCallback callback = (ResultCallback) target;
                    HashMap map = AuthPluginRegistry.instances;
                    if (task.isSuccessful()) {
                        ActionCodeEnvelope envelope = (ActionCodeEnvelope) task.getResult();
                        // Operation 3 has no case, so it maps to UNKNOWN, just like any value
                        // above 6.
                        int operation = envelope.operation;
                        ActionCodeType type;
                        switch (operation) {
                            case 0:
                                type = ActionCodeType.PASSWORD_RESET;
                                break;
                            case 1:
                                type = ActionCodeType.VERIFY_EMAIL;
                                break;
                            case 2:
                                type = ActionCodeType.RECOVER_EMAIL;
                                break;
                            case 4:
                                type = ActionCodeType.EMAIL_SIGN_IN;
                                break;
                            case 5:
                                type = ActionCodeType.VERIFY_AND_CHANGE_EMAIL;
                                break;
                            case 6:
                                type = ActionCodeType.REVERT_SECOND_FACTOR_ADDITION;
                                break;
                            default:
                                type = ActionCodeType.UNKNOWN;
                                break;
                        }
                        ActionCodeData data = envelope.data;
                        ActionCodeInfo info;
                        // Operations 0 and 1 with non-null data carry the email with code 2.
                        // Operations 2 and 5 cast data to EmailChangeData for email and
                        // previousEmail. Every other case gets null with code 3; for example,
                        // operation 1 with null data yields VERIFY_EMAIL paired with
                        // ActionCodeInfo(null, 3).
                        if (data != null && (operation == 1 || operation == 0)) {
                            info = new ActionCodeInfo(data.getEmail(), 2);
                        } else if (operation != 2 && operation != 5) {
                            info = new ActionCodeInfo(null, 3);
                        } else {
                            EmailChangeData emailData = (EmailChangeData) data;
                            info = new ActionCodeInfo((String) emailData.email, emailData.previousEmail);
                        }
                        ActionCodeResultData resultData = new ActionCodeResultData(type, info);
                        callback.invoke(new TaskOutcome(resultData));
                    } else {
                        // The task's exception goes to d_2.L, and the AuthException it returns is
                        // the failure value passed on.
                        AuthException error = com.bumptech.glide.d_2.L(task.getException());
                        Result.Failure failure = new Result.Failure(error);
                        callback.invoke(new TaskOutcome(failure));
                    }
                    return;
                }
            case 17:
                {
                    ResultCallback callback = (ResultCallback) target;
                    HashMap map = AuthPluginRegistry.instances;
                    if (task.isSuccessful()) {
                        String result = (String) task.getResult();
                        // A null string result becomes "", so this callback is never given null on
                        // success.
                        String value = result == null ? "" : result;
                        callback.invoke(new TaskOutcome(value));
                    } else {
                        AuthException error = com.bumptech.glide.d_2.L(task.getException());
                        Result.Failure failure = new Result.Failure(error);
                        callback.invoke(new TaskOutcome(failure));
                    }
                    return;
                }
            case 18:
                {
                    ResultCallback callback = (ResultCallback) target;
                    if (task.isSuccessful()) {
                        Object result = task.getResult();
                        // Cases 18, 20 and 25 share this shape, and so do 22 and 28 with a
                        // ReplyCallback: the result is cast to CredentialHolder and converted by
                        // ResultUtils.toUserDetails.
                        UserDetails details = ResultUtils.toUserDetails((CredentialHolder) result);
                        callback.invoke(new TaskOutcome(details));
                    } else {
                        AuthException error = com.bumptech.glide.d_2.L(task.getException());
                        Result.Failure failure = new Result.Failure(error);
                        callback.invoke(new TaskOutcome(failure));
                    }
                    return;
                }
            case 19:
                {
                    ReplyCallback callback = (ReplyCallback) target;
                    if (task.isSuccessful()) {
                        Object result = task.getResult();
                        UserDetails details = ResultUtils.toUserDetails((CredentialHolder) result);
                        callback.invoke(new TaskOutcome(details));
                    } else {
                        // A case-sensitive substring match replaces the usual d_2.L mapping with
                        // the fixed code NO_SUCH_PROVIDER. A null exception or a null message
                        // falls through to the generic path.
                        Exception exception = task.getException();
                        if (exception != null) {
                            String message = exception.getMessage();
                            if (message != null
                                    && StringsKt.contains(message, "User was not linked to an account with the given provider.", false)) {
                                AuthException error = new AuthException("NO_SUCH_PROVIDER",
                                        "User was not linked to an account with the given provider.", null);
                                Result.Failure failure = new Result.Failure(error);
                                callback.invoke(new TaskOutcome(failure));
                                return;
                            }
                        }
                        AuthException error = com.bumptech.glide.d_2.L(exception);
                        Result.Failure failure = new Result.Failure(error);
                        callback.invoke(new TaskOutcome(failure));
                    }
                    return;
                }
            case 20:
                {
                    ResultCallback callback = (ResultCallback) target;
                    if (task.isSuccessful()) {
                        Object result = task.getResult();
                        UserDetails details = ResultUtils.toUserDetails((CredentialHolder) result);
                        callback.invoke(new TaskOutcome(details));
                    } else {
                        AuthException error = com.bumptech.glide.d_2.L(task.getException());
                        Result.Failure failure = new Result.Failure(error);
                        callback.invoke(new TaskOutcome(failure));
                    }
                    return;
                }
            case 21:
                {
                    ResultCallback callback = (ResultCallback) target;
                    if (task.isSuccessful()) {
                        // Success with no payload is reported as Unit.INSTANCE rather than
                        // null.
                        callback.invoke(new TaskOutcome(noValue));
                    } else {
                        AuthException error = com.bumptech.glide.d_2.L(task.getException());
                        Result.Failure failure = new Result.Failure(error);
                        callback.invoke(new TaskOutcome(failure));
                    }
                    return;
                }
            case 22:
                {
                    ReplyCallback callback = (ReplyCallback) target;
                    if (task.isSuccessful()) {
                        Object result = task.getResult();
                        UserDetails details = ResultUtils.toUserDetails((CredentialHolder) result);
                        callback.invoke(new TaskOutcome(details));
                    } else {
                        AuthException error = com.bumptech.glide.d_2.L(task.getException());
                        Result.Failure failure = new Result.Failure(error);
                        callback.invoke(new TaskOutcome(failure));
                    }
                    return;
                }
            case 23:
                {
                    ReplyCallback callback = (ReplyCallback) target;
                    if (task.isSuccessful()) {
                        // Cases 21, 23, 24 and 26 and the default all report Unit on success; they
                        // differ only in whether target is cast to ResultCallback or
                        // ReplyCallback.
                        callback.invoke(new TaskOutcome(noValue));
                    } else {
                        AuthException error = com.bumptech.glide.d_2.L(task.getException());
                        Result.Failure failure = new Result.Failure(error);
                        callback.invoke(new TaskOutcome(failure));
                    }
                    return;
                }
            case 24:
                {
                    ResultCallback callback = (ResultCallback) target;
                    if (task.isSuccessful()) {
                        callback.invoke(new TaskOutcome(noValue));
                    } else {
                        AuthException error = com.bumptech.glide.d_2.L(task.getException());
                        Result.Failure failure = new Result.Failure(error);
                        callback.invoke(new TaskOutcome(failure));
                    }
                    return;
                }
            case 25:
                {
                    ResultCallback callback = (ResultCallback) target;
                    if (task.isSuccessful()) {
                        Object result = task.getResult();
                        UserDetails details = ResultUtils.toUserDetails((CredentialHolder) result);
                        callback.invoke(new TaskOutcome(details));
                    } else {
                        AuthException error = com.bumptech.glide.d_2.L(task.getException());
                        Result.Failure failure = new Result.Failure(error);
                        callback.invoke(new TaskOutcome(failure));
                    }
                    return;
                }
            case 26:
                {
                    ReplyCallback callback = (ReplyCallback) target;
                    if (task.isSuccessful()) {
                        callback.invoke(new TaskOutcome(noValue));
                    } else {
                        AuthException error = com.bumptech.glide.d_2.L(task.getException());
                        Result.Failure failure = new Result.Failure(error);
                        callback.invoke(new TaskOutcome(failure));
                    }
                    return;
                }
            case 27:
                {
                    ReplyCallback callback = (ReplyCallback) target;
                    if (task.isSuccessful()) {
                        TokenResult result = (TokenResult) task.getResult();
                        // Keep the result under a fresh id so it can be looked up later.
                        String id = UUID.randomUUID().toString();
                        // The callback receives only the id inside the SessionToken, and the entry
                        // stays in the shared resolvers map after this method returns.
                        PendingCredentialStore.resolvers.put(id, result);
                        SessionToken token = new SessionToken(id);
                        callback.invoke(new TaskOutcome(token));
                    } else {
                        AuthException error = com.bumptech.glide.d_2.L(task.getException());
                        Result.Failure failure = new Result.Failure(error);
                        callback.invoke(new TaskOutcome(failure));
                    }
                    return;
                }
            case 28:
                {
                    ReplyCallback callback = (ReplyCallback) target;
                    if (task.isSuccessful()) {
                        Object result = task.getResult();
                        UserDetails details = ResultUtils.toUserDetails((CredentialHolder) result);
                        callback.invoke(new TaskOutcome(details));
                    } else {
                        AuthException error = com.bumptech.glide.d_2.L(task.getException());
                        Result.Failure failure = new Result.Failure(error);
                        callback.invoke(new TaskOutcome(failure));
                    }
                    return;
                }
            default:
                {
                    ReplyCallback callback = (ReplyCallback) target;
                    if (task.isSuccessful()) {
                        callback.invoke(new TaskOutcome(noValue));
                    } else {
                        AuthException error = com.bumptech.glide.d_2.L(task.getException());
                        Result.Failure failure = new Result.Failure(error);
                        callback.invoke(new TaskOutcome(failure));
                    }
                    return;
                }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Target is a MapController. The tap is forwarded only when a marker listener is set, and
        // that listener must be a ClickListener.
        MapController controller = (MapController) target;
        MarkerListener markerListener = controller.markerListener;
        if (markerListener != null) {
            // The tapped marker is looked up in the marker manager's items to find its MarkerItem,
            // which is the value handed to the listener.
            MarkerItem item = (MarkerItem) controller.markerManager.items.get(marker);
            ((ClickListener) markerListener).onMarkerTapped(item);
        }
        // Returning false tells GoogleMap the click was not consumed, so the map's default marker
        // behaviour still runs after the listener.
        return false;
    }

    @Override
    public void onSuccess(Object o) {
        // Every kind branch passes o unchanged to the ResultConsumer, so kind does not change the
        // result here.
        ResultConsumer consumer = (ResultConsumer) target;
        switch (kind) {
            case 12:
                {
                    int c = HiddenActivity.c;
                    consumer.invoke(o);
                    return;
                }
            case 13:
                {
                    int c = HiddenActivity.c;
                    consumer.invoke(o);
                    return;
                }
            case 14:
                {
                    int c = HiddenActivity.c;
                    consumer.invoke(o);
                    return;
                }
            default:
                {
                    int c = HiddenActivity.c;
                    consumer.invoke(o);
                    return;
                }
        }
    }

    @Override
    public Object transform(Object o) {
        // Void has no instances, so the cast succeeds only when the function returns null; any
        // other return value throws ClassCastException.
        return (Void) ((Function1) target).invoke(o);
    }
}
