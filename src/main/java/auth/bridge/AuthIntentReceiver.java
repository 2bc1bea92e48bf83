package auth.bridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import credentials.FederatedProvider;

/**
 * Takes the browser sign-in result: the credential in the intent is signed in with, and the outcome
 * completes the source through ResultListener, which then unregisters this receiver.
 */
public final class AuthIntentReceiver extends BroadcastReceiver {
    public final CameraPermissionHandler handler;
    public final Activity activity;
    public final TaskCompletionSource completionSource;
    public final FirebaseAuth auth;

    public AuthIntentReceiver(CameraPermissionHandler handler, Activity activity, TaskCompletionSource completionSource, FirebaseAuth auth, FederatedProvider provider) {
        this.handler = handler;
        this.activity = activity;
        this.completionSource = completionSource;
        this.auth = auth;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the sign-in request fails the source, which also unregisters.
        if (!intent.hasExtra("com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST")) {
            new ResultListener(handler, completionSource, activity, 1).onFailure(new IllegalStateException("No sign-in result in the intent"));
            return;
        }
        auth.signInWithCredential(CameraPermissionHandler.credentialFromIntent(intent))
                .addOnSuccessListener(new ResultListener(handler, completionSource, activity, 0))
                .addOnFailureListener(new ResultListener(handler, completionSource, activity, 1));
    }
}
