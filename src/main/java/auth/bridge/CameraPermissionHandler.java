/*
 * Bundles several unrelated helpers that share one boolean, inProgress, and one untyped field,
 * state, whose meaning depends on which constructor and methods a caller uses. With the Context
 * constructor, state holds the expected back and front lens support and the flag marks a virtual
 * device; the camera-set checks and validateCameras read both. With the Object constructor, state
 * is a toolbar host, key-event aggregator, Handler or pending result, and the flag guards
 * once-only or nested calls. With the empty constructor, the flag marks a pending auth receiver or
 * permission request and state holds the receiver or permission listener.
 */
package auth.bridge;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.internal.firebase_auth_api.zzajg;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import actionbar.ToolbarMenuHost;
import broadcast.BroadcastRegistry;
import broadcast.ReceiverEntry;
import callbacks.IndexedCallback;
import camera.CameraIdentifier;
import camera.LensSelector;
import camerainternal.CameraRepository;
import camerainternal.CameraUseCase;
import cameraimpl.CameraValidationException;
import cameraimpl.LensFacingSupport;
import kotlin.collections.CollectionsKt;
import concurrent.PendingResult;
import content.ContextPermissions;
import credentials.FederatedProvider;
import credentials.IdpCredential;
import engine.RecyclableResource;
import keyboard.KeyEventAggregator;
import app.secure.adapter.Invocable;
import logging.CameraLog;
import menu.MenuCallback;
import menu.MenuContainer;
import menu.PopupHelper;
import menuwidget.OverflowPresenter;
import permissions.PermissionRequests;
import plugin.ListenerRegistrar;
import app.scanner.CameraPermissionListener;
import app.scanner.ErrorCallback;
import util.Errors;

public final class CameraPermissionHandler implements MenuCallback {
    /**
     * The handler that most recently registered the auth receiver; unregisterReceiver reaches the
     * receiver only through it, so registerAuthReceiver must have set it before any unregister
     * call.
     */
    public static CameraPermissionHandler instance;
    public boolean inProgress;
    /**
     * Each method casts this to the type its role needs, so calling a method whose role doesn't
     * match what was stored fails with ClassCastException.
     */
    public Object state;

    /**
     * Works out which lens facings the device should offer, narrowed to the selector's facing when
     * one is given. Example: a selector with facing 0 on a device with both camera features gives
     * hasBack false and hasFront true; a null selector gives both true.
     */
    public CameraPermissionHandler(final Context context, final LensSelector cameraSelector) {
        // getClass() serves only as a null check here and in the methods below, throwing
        // NullPointerException for a null argument.
        context.getClass();
        // True only on API 34 or later when the context belongs to a device other than the default
        // one; validateCameras then skips its checks and hasCameraSetChanged always returns false.
        this.inProgress = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && context.getDeviceId() != Context.DEVICE_ID_DEFAULT;
        final PackageManager packageManager = context.getPackageManager();
        final Integer selectedLensFacing = cameraSelector != null ? cameraSelector.getLensFacing() : null;
        // The plain camera feature stands for the back-facing camera; the front camera is checked
        // through its own feature string.
        final boolean hasCameraSystemFeature = packageManager.hasSystemFeature("android.hardware.camera");
        final boolean hasFrontCameraSystemFeature = packageManager.hasSystemFeature("android.hardware.camera.front");
        final boolean hasBackCamera =
            hasCameraSystemFeature && (selectedLensFacing == null || selectedLensFacing == 1);
        final boolean hasFrontCamera =
            hasFrontCameraSystemFeature && (selectedLensFacing == null || selectedLensFacing == 0);
        this.state = new LensFacingSupport(hasBackCamera, hasFrontCamera);
    }

    @Override
    public final void onCloseMenu(final MenuContainer menu, final boolean close) {
        final ToolbarMenuHost component = (ToolbarMenuHost) this.state;
        // A call arriving while a close is under way returns at once, so hiding and dismissing run
        // only in the outer call and the panel-closed callback fires once.
        if (this.inProgress) return;
        this.inProgress = true;
        final ActionMenuView menuView = component.decorToolbar.toolbar.menuView;
        if (menuView != null) {
            final OverflowPresenter presenter = menuView.mPresenter;
            if (presenter != null) {
                presenter.hideOverflowMenu();
                final PopupHelper popupHelper = presenter.actionButtonPopup;
                // The action-button popup is dismissed separately from the overflow menu, and only
                // while it is showing.
                if (popupHelper != null && popupHelper.isShowing()) popupHelper.popup.dismiss();
            }
        }
        // The same panel id 108 is passed here and in onOpenSubMenu, so the window callback sees
        // open and close for one panel.
        component.windowCallback.onPanelClosed(108, menu);
        this.inProgress = false;
    }


    /**
     * Reports whether removing the given cameras would take away a facing the device is expected
     * to have and that resolved before. Available holds use cases matched by camera id; removed
     * holds identifiers matched by internal id. Example: available holds one back camera with id
     * "A" and removed holds an identifier with internal id "A"; BACK resolves before, the
     * remaining set is empty so BACK fails after, and with hasBack true the method returns true.
     */
    public final boolean hasCameraSetChanged(final LinkedHashSet available, final Set removed) {
        final LensFacingSupport facingSupport = (LensFacingSupport) this.state;
        // Virtual devices, and devices expecting neither facing, never report a change.
        if (this.inProgress) return false;
        if (!facingSupport.hasBack && !facingSupport.hasFront)
            return false;
        final LensSelector back = LensSelector.BACK;
        back.getClass();
        final boolean backValidBefore = isSetAllowed(available, back);
        final LensSelector front = LensSelector.FRONT;
        front.getClass();
        final boolean frontValidBefore = isSetAllowed(available, front);
        final ArrayList removedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(removed, 10));
        final Iterator removedIterator = removed.iterator();
        while (removedIterator.hasNext()) {
            removedIds.add(((CameraIdentifier) removedIterator.next()).getInternalId());
        }
        // A set of ids makes each membership test below a hash lookup and collapses duplicate ids.
        final Set removedIdSet = CollectionsKt.toSet(removedIds);
        final ArrayList remainingList = new ArrayList();
        final Iterator availableIterator = available.iterator();
        while (availableIterator.hasNext()) {
            final Object next = availableIterator.next();
            if (!removedIdSet.contains(((CameraUseCase) next).getCameraInfo().getCameraId()))
                remainingList.add(next);
        }
        final Set remaining = CollectionsKt.toSet(remainingList);
        final LensSelector back2 = LensSelector.BACK;
        back2.getClass();
        final boolean backValidAfter = isSetAllowed(remaining, back2);
        final LensSelector front2 = LensSelector.FRONT;
        front2.getClass();
        final boolean frontValidAfter = isSetAllowed(remaining, front2);
        // Only a loss counts: a facing that was already unresolvable, or that still resolves, does
        // not report a change.
        return facingSupport.hasBack && backValidBefore && !backValidAfter
            || facingSupport.hasFront && frontValidBefore && !frontValidAfter;
    }

    /**
     * Runs the selector against a copy, so the caller's set is never handed to filter. Only
     * IllegalArgumentException counts as rejection; any other exception propagates to the caller.
     */
    public static boolean isSetAllowed(final Set cameraUseCases, final LensSelector selector) {
        final LinkedHashSet copy;
        try {
            copy = new LinkedHashSet(cameraUseCases);
            selector.filter(copy);
            return true;
        } catch (final IllegalArgumentException e) {
            // the selector rejects this set
        }
        return false;
    }

    /**
     * Records one reply toward a key event that several listeners answer; each handler may reply
     * once, and a second call only reports an error. The handled flag is OR-ed across replies, and
     * only when the last pending reply arrives with none handled is the event passed to
     * onUnhandled. Example: pendingReplies 2 with replies false, false goes 2 to 1, then 1 to 0
     * with handled still false, so onUnhandled runs.
     */
    public final void onKeyEventHandled(final boolean isHandled) {
        if (this.inProgress) {
            Errors.report("The onKeyEventHandledCallback should be called exactly once.");
        } else {
            this.inProgress = true;
            final KeyEventAggregator aggregator = (KeyEventAggregator) this.state;
            if (--aggregator.pendingReplies == 0) {
                aggregator.handled |= isHandled;
                if (!aggregator.handled) aggregator.manager.onUnhandled(aggregator.keyEvent);
            } else {
                aggregator.handled |= isHandled;
            }
        }
    }

    /**
     * Recycles inline when no recycle is running on this handler and the caller does not force
     * deferral; otherwise posts message 1 carrying the resource to the Handler in state. Because
     * synchronized is reentrant, a call made from inside recycle() on the same thread sees the
     * flag set and is posted instead of nested.
     */
    public synchronized void runOrPost(final RecyclableResource resource, final boolean forceNextFrame) {
        if (!inProgress && !forceNextFrame) {
            inProgress = true;
            resource.recycle();
            inProgress = false;
        } else {
            ((Handler) state).obtainMessage(1, resource).sendToTarget();
        }
    }

    /**
     * Completes the shared result with the exception at most once per handler. The result's own
     * flag, checked under its monitor, leaves a result already marked done untouched; notifyAll
     * wakes threads waiting on that monitor.
     */
    public final void setFailure(final IllegalStateException exception) {
        if (this.inProgress) return;
        this.inProgress = true;
        final CameraPermissionHandler result = ((PendingResult) this.state).result;
        synchronized (result) {
            if (!result.inProgress) {
                result.inProgress = true;
                result.state = exception;
                result.notifyAll();
            }
        }
    }

    /**
     * On a virtual device it only logs and skips. Otherwise each expected facing must resolve
     * among the repository's cameras; both checks run so both failures get logged, and the first
     * failure (back before front) becomes the cause of the thrown exception, which also carries
     * the camera count. Example: if both fail, the back exception is the cause.
     */
    public final void validateCameras(final CameraRepository cameraRepositoryResultAvailableCameras) throws CameraValidationException {
        final LensFacingSupport expectedFacingSupport = (LensFacingSupport) this.state;
        cameraRepositoryResultAvailableCameras.getClass();
        if (this.inProgress) {
            CameraLog.debug("CameraValidator", "Virtual device with " + cameraRepositoryResultAvailableCameras.getCameras().size() + " cameras. Skipping validation.");
        } else {
            CameraLog.debug("CameraValidator", "Verifying camera lens facing on " + Build.DEVICE);
            RuntimeException exception = null;
            if (expectedFacingSupport.hasBack) {
                try {
                    // getClass() throws NullPointerException when filter returns null, so a null
                    // result is caught below and counts as a failed check.
                    LensSelector.BACK.filter(cameraRepositoryResultAvailableCameras.getCameras()).getClass();
                } catch (RuntimeException e) {
                    exception = e;
                    CameraLog.warn("CameraValidator", "Camera LENS_FACING_BACK verification failed", e);
                }
            }
            if (expectedFacingSupport.hasFront) {
                try {
                    LensSelector.FRONT.filter(cameraRepositoryResultAvailableCameras.getCameras()).getClass();
                } catch (RuntimeException e) {
                    CameraLog.warn("CameraValidator", "Camera LENS_FACING_FRONT verification failed", e);
                    if (exception == null) exception = e;
                }
            }
            if (exception != null) throw new CameraValidationException(cameraRepositoryResultAvailableCameras.getCameras().size(), exception);
        }
    }

    /**
     * Stores the receiver in state for unregisterReceiver, then records one entry for the Firebase
     * Auth receive-intent action under both the receiver and each action of the filter. Both maps
     * change under the receivers lock, which unregisterReceiver also takes, keeping the two
     * indexes consistent. Registering the same receiver twice adds a second entry to each list.
     */
    public final void registerReceiver(Activity activity, BroadcastReceiver receiver) {
        this.state = receiver;
        BroadcastRegistry registry = BroadcastRegistry.getInstance(activity);
        IntentFilter intentFilter = new IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT");
        synchronized (registry.receivers) {
            ReceiverEntry entry = new ReceiverEntry(intentFilter, receiver);
            ArrayList entries = (ArrayList) registry.receivers.get(receiver);
            if (entries == null) {
                entries = new ArrayList(1);
                registry.receivers.put(receiver, entries);
            }
            entries.add(entry);
            for (int i = 0; i < intentFilter.countActions(); i++) {
                String action = intentFilter.getAction(i);
                ArrayList actionEntries = (ArrayList) registry.actions.get(action);
                if (actionEntries == null) {
                    actionEntries = new ArrayList(1);
                    registry.actions.put(action, actionEntries);
                }
                actionEntries.add(entry);
            }
        }
    }


    /**
     * Returns false without registering while an earlier auth receiver is still pending, true once
     * a new one is registered. The flag is set only after registration and is cleared by
     * unregisterReceiver, which ResultListener calls when the task completes.
     */
    public final boolean registerAuthReceiver(final Activity activity, final TaskCompletionSource completionSource, final FirebaseAuth firebaseAuth, final FederatedProvider authCredential) {
        if (this.inProgress) return false;
        // unregisterReceiver finds the registering handler through the static instance.
        instance = this;
        registerReceiver(activity, new AuthIntentReceiver(this, activity, completionSource, firebaseAuth, authCredential));
        this.inProgress = true;
        return true;
    }

    /**
     * Forwards sub-menu opening to the window callback and always returns true.
     */
    @Override
    public final boolean onOpenSubMenu(final MenuContainer menu) {
        ((ToolbarMenuHost) this.state).windowCallback.onMenuOpened(108, menu);
        return true;
    }

    /**
     * Derives a status string in strict priority: a policy camera block gives "restricted", no
     * camera ids "unavailable", a granted permission "authorized", never having asked
     * "notDetermined", then "permanentlyDenied" when a request completed and no rationale may be
     * shown, else "denied". Example: not restricted, one camera, not granted, both history flags
     * true, rationale false gives "permanentlyDenied"; with rationale true it gives "denied".
     */
    public static String getPermissionStatus(final Activity activity) {
        activity.getClass();
        boolean hasUsableCamera = false;
        try {
            // Any failure looking up cameras leaves hasUsableCamera false, so the status falls to
            // "unavailable".
            final Object cameraService = activity.getSystemService("camera");
            final CameraManager cameraManager = cameraService instanceof CameraManager ? (CameraManager) cameraService : null;
            if (cameraManager != null) {
                final String[] cameraIds = cameraManager.getCameraIdList();
                hasUsableCamera = cameraIds != null && !(cameraIds.length == 0);
            }
        } catch (final Exception e) {
        }

        boolean isRestricted = false;
        try {
            final Object policyService = activity.getSystemService("device_policy");
            final DevicePolicyManager devicePolicyManager = policyService instanceof DevicePolicyManager ? (DevicePolicyManager) policyService : null;
            // A null admin asks whether any admin disables the camera; a failure here leaves the
            // device counted as unrestricted.
            isRestricted = devicePolicyManager != null && devicePolicyManager.getCameraDisabled(null);
        } catch (final Exception e) {
        }

        final SharedPreferences preferences = activity.getSharedPreferences("dev.steenbakker.mobile_scanner.permission_history", Context.MODE_PRIVATE);
        // Checking the permission clears the request history when granted, so it runs before the
        // history flags are read.
        final boolean isAuthorized = checkCameraPermission(activity) == 1;
        final boolean requestedBefore = preferences.getBoolean("camera_requested", false);
        final boolean requestCompletedBefore = preferences.getBoolean("camera_request_completed", false);
        final boolean canRequestNow = PermissionRequests.shouldShowRationale(activity, "android.permission.CAMERA");

        return isRestricted ? "restricted" :
                !hasUsableCamera ? "unavailable" :
                        isAuthorized ? "authorized" :
                                !requestedBefore ? "notDetermined" :
                                        requestCompletedBefore && !canRequestNow ? "permanentlyDenied" : "denied";
    }

    /**
     * Returns 1 when the camera permission is granted, 2 otherwise. A grant erases the stored
     * request history, so after a later revocation the status starts again from "notDetermined".
     */
    public static int checkCameraPermission(final Activity activity) {
        activity.getClass();
        final boolean isGranted = ContextPermissions.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        if (isGranted)
            activity.getSharedPreferences("dev.steenbakker.mobile_scanner.permission_history", Context.MODE_PRIVATE).edit()
                    .remove("camera_requested")
                    .remove("camera_request_completed")
                    .apply();
        return isGranted ? 1 : 2;
    }

    /**
     * Reads the sign-in assertion request stored as a safe-parcelable extra and builds an
     * identity-provider credential from it; a null intent fails the precondition with
     * NullPointerException before any extra is read.
     */
    public static IdpCredential credentialFromIntent(final Intent intent) {
        Preconditions.checkNotNull(intent);
        return IdpCredential.fromResponse(
                SafeParcelableSerializer.deserializeFromIntentExtra(
                intent,
                "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST",
                zzajg.CREATOR).zzc(true)
        );
    }


    /**
     * Asks the system for the camera permission and reports through errorCallback: a pending
     * request gives the REQUEST_PENDING code, an already granted permission gives onError2(null)
     * at once, and a failure to launch gives the GENERIC_ERROR code. Before launching it creates
     * and registers a listener when none is held, sets the pending flag and records that a request
     * was made.
     */
    public final void requestPermission(final Activity activity, final ListenerRegistrar service, final ErrorCallback errorCallback) {
        activity.getClass();

        if (inProgress) {
            errorCallback.onError2("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING");
            return;
        }

        // A granted permission returns before the flag, listener or history are touched.
        if (checkCameraPermission(activity) == 1) {
            errorCallback.onError2(null);
            return;
        }

        // Each request builds and registers its own listener; the result handler drops it.
        if ((CameraPermissionListener) this.state == null) {
            state = new CameraPermissionListener(new IndexedCallback(this, errorCallback, 17, false),
                    new Invocable(activity, 9));

            service.invoke(state);
        }

        inProgress = true;

        final SharedPreferences preferences = activity.getSharedPreferences("dev.steenbakker.mobile_scanner.permission_history", Context.MODE_PRIVATE);
        final boolean previousRequestState = preferences.getBoolean("camera_requested", false);

        // Written before the request launches, so getPermissionStatus already reports "denied"
        // rather than "notDetermined" while the dialog is up.
        preferences.edit().putBoolean("camera_requested", true).apply();

        try {
            PermissionRequests.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 1926);
        } catch (final Exception e) {
            // On failure the flag, the listener and the stored history are all restored, so a
            // retry starts fresh and registers a new listener. The registered one is marked spent,
            // so it leaves later results to the new one.
            inProgress = false;
            ((CameraPermissionListener) state).permissionRequested = true;
            state = null;
            preferences.edit().putBoolean("camera_requested", previousRequestState).apply();
            errorCallback.onError2("MOBILE_SCANNER_GENERIC_ERROR");
        }
    }

    /**
     * Clears the pending flag of the handler in instance, then, if it still holds a receiver,
     * removes that receiver's entries from both registry maps under the receivers lock. State is
     * then nulled, so a second call only clears the flag again.
     */
    public static void unregisterReceiver(final Context context) {
        instance.inProgress = false;
        if (instance.state != null) {
            BroadcastRegistry registry = BroadcastRegistry.getInstance(context);
            BroadcastReceiver receiver = (BroadcastReceiver) instance.state;
            synchronized (registry.receivers) {
                ArrayList entries = (ArrayList) registry.receivers.remove(receiver);
                if (entries != null) {
                    // mark every entry of the receiver dead and drop it from each of its actions
                    for (int i = entries.size() - 1; i >= 0; i--) {
                        ReceiverEntry entry = (ReceiverEntry) entries.get(i);
                        entry.dead = true;
                        for (int i1 = 0; i1 < entry.filter.countActions(); i1++) {
                            String action = entry.filter.getAction(i1);
                            ArrayList actionEntries = (ArrayList) registry.actions.get(action);
                            if (actionEntries != null) {
                                // Walking backwards keeps indexes valid while removing by index;
                                // matching is by receiver identity, so other receivers' entries
                                // for the same action stay.
                                for (int i2 = actionEntries.size() - 1; i2 >= 0; i2--) {
                                    ReceiverEntry actionEntry = (ReceiverEntry) actionEntries.get(i2);
                                    if (actionEntry.receiver == receiver) {
                                        actionEntry.dead = true;
                                        actionEntries.remove(i2);
                                    }
                                }
                                // An action left with no entries is dropped from the map
                                // altogether.
                                if (actionEntries.size() <= 0) {
                                    registry.actions.remove(action);
                                }
                            }
                        }
                    }
                }
            }
        }
        instance.state = null;
    }

    /**
     * Used for the roles where state is a toolbar host, key aggregator, Handler or pending result;
     * the flag starts false.
     */
    public CameraPermissionHandler(final Object state) {
        this.state = state;
    }

    /**
     * Leaves state null, which requestPermission needs in order to create its listener and which
     * registerReceiver replaces with the receiver.
     */
    public CameraPermissionHandler() {
    }
}
