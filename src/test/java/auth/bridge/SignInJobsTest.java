/*
 * Robolectric tests attach ListenerAdapter to tasks that have already completed and check what
 * lands in a Sink; the numeric kind given to the adapter picks how the outcome is mapped. Other
 * tests cover the browser sign-in broadcast receiver, credential parceling, the session and
 * credential stores, task continuations, and the app registry with its registrar. reply reads
 * sink.value right after attaching the listener, so the tests rely on it having run by then.
 * Several tests change statics such as AppRegistry.cache, CameraPermissionHandler.instance and
 * PendingCredentialStore.resolvers, and those changes outlast the test.
 */
package auth.bridge;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.internal.firebase_auth_api.zzajg;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import actioncode.ActionCodeData;
import app.callback.ListenerAdapter;
import app.dispatch.DispatchTask;
import app.glide.resource.CompatHelper;
import app.glide.resource.ComponentHelper;
import auth.AuthException;
import authmodel.CredentialHolder;
import authplugin.*;
import broadcast.BroadcastRegistry;
import broadcast.ReceiverEntry;
import components.Component;
import core.AppInstance;
import credentials.IdpCredential;
import credentials.ResultConsumer;
import credentials.TokenResult;
import plugin.AppRegistry;
import plugins.ActionCodeEnvelope;
import plugins.EmailChangeData;
import kotlin.Result;
import kotlin.Unit;
import results.TaskOutcome;
import values.Empty;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    /**
     * Broadcast action and intent extra under which the auth library delivers a browser sign-in
     * result; f2 and f3 serialize a token into this extra.
     */
    private static final String ACTION = "com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT";
    private static final String EXTRA = "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST";
    /**
     * A fresh activity is built for each test instance, and it is used as the context for
     * receivers and preferences.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    // Takes the one reply of either callback type.
    static final class Sink implements ResultCallback, ReplyCallback {
        Object value;

        @Override public void invoke(Object outcome) {
            // Keeps only the outcome's value; a second call would overwrite the first.
            value = ((TaskOutcome) outcome).value;
        }
    }

    private static Object reply(int kind, Task<?> task) {
        Sink sink = new Sink();
        ((Task<Object>) task).addOnCompleteListener(new ListenerAdapter(sink, kind));
        return sink.value;
    }

    private static ActionCodeInfo info(int op, ActionCodeData data, ActionCodeType type) {
        // Kind 16 turns an ActionCodeEnvelope into a typed result, with op selecting the operation
        // type.
        ActionCodeResultData r = (ActionCodeResultData) reply(16, Tasks.forResult(new ActionCodeEnvelope(op, data)));
        assertEquals(type, r.operation);
        return r.data;
    }

    private static authplugin.AuthException failure(Object reply) {
        // Failures arrive as a kotlin Result.Failure that wraps the plugin's AuthException, a
        // separate class from the auth.AuthException put into the tasks.
        return (authplugin.AuthException) ((Result.Failure) reply).exception;
    }

    @Test
    public void f1TaskResultsToDart() {
        Object user = new Object();
        assertSame(user, ((UserDetails) reply(18, Tasks.forResult(new CredentialHolder(user)))).user);
        // Kind 18 translates error codes: ERROR_USER_NOT_FOUND becomes user-not-found and the
        // message is kept. Kinds 21 and 99 both reply Unit.
        authplugin.AuthException e = failure(reply(18, Tasks.forException(new AuthException("ERROR_USER_NOT_FOUND", "gone"))));
        assertEquals("user-not-found", e.code);
        assertEquals("gone", e.getMessage());
        assertSame(Unit.INSTANCE, reply(21, Tasks.forResult(null)));
        assertSame(Unit.INSTANCE, reply(99, Tasks.forResult(null)));
    }

    @Test
    public void f1ActionCodeOperationsMapToTypeAndInfo() {
        ActionCodeData mail = new ActionCodeData("a@x.io");
        // Operation mapping: 0 is reset, 1 verify, 2 recover, 4 sign-in, 5 verify-and-change, and
        // both 3 and 42 give UNKNOWN. Only email-change data fills previousEmail, and for verify,
        // sign-in and UNKNOWN the email stays null even when data is given.
        assertEquals("a@x.io", info(0, mail, ActionCodeType.PASSWORD_RESET).email);
        assertNull(info(1, null, ActionCodeType.VERIFY_EMAIL).email);
        assertNull(info(4, mail, ActionCodeType.EMAIL_SIGN_IN).email);
        ActionCodeInfo change = info(2, new EmailChangeData("new@x.io", "old@x.io"), ActionCodeType.RECOVER_EMAIL);
        assertEquals(Arrays.asList("new@x.io", "old@x.io"), Arrays.asList(change.email, change.previousEmail));
        assertEquals("old@x.io", info(5, new EmailChangeData("n", "old@x.io"), ActionCodeType.VERIFY_AND_CHANGE_EMAIL).previousEmail);
        assertNull(info(3, mail, ActionCodeType.UNKNOWN).email);
        assertNull(info(42, null, ActionCodeType.UNKNOWN).previousEmail);
    }

    @Test
    public void f1EmptyStringProviderAndSessionRules() {
        // Kind 17 answers a null result with an empty string.
        assertEquals("", reply(17, Tasks.forResult(null)));
        String notLinked = "User was not linked to an account with the given provider.";
        // Kind 19 finds the not-linked message as a substring, so with the "x " prefix it still
        // maps to NO_SUCH_PROVIDER; any other message maps to unknown.
        assertEquals("NO_SUCH_PROVIDER", failure(reply(19, Tasks.forException(new IllegalStateException("x " + notLinked)))).code);
        assertEquals("unknown", failure(reply(19, Tasks.forException(new IllegalStateException("other")))).code);
        authmodel.TokenResult session = new authmodel.TokenResult();
        // Kind 27 stores the session in the static resolvers map under a generated id and replies
        // only with that id.
        SessionToken token = (SessionToken) reply(27, Tasks.forResult(session));
        assertSame(session, PendingCredentialStore.resolvers.get(token.id));
    }

    @Test
    public void f2BrowserSignInReceiver() {
        BroadcastRegistry registry = BroadcastRegistry.getInstance(activity);
        CameraPermissionHandler other = new CameraPermissionHandler();
        // Another handler first registers its own receiver on the same action, so after the auth
        // receiver goes away the action still has one receiver.
        other.registerReceiver(activity, new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {}
        });
        CameraPermissionHandler handler = new CameraPermissionHandler();
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        FirebaseAuth auth = new FirebaseAuth();
        assertTrue(handler.registerAuthReceiver(activity, source, auth, null));
        // While one auth receiver registration is in progress, a second one returns false.
        assertFalse(handler.registerAuthReceiver(activity, new TaskCompletionSource(), auth, null));
        // The entry is saved now so it can still be checked after unregistering removes it from
        // the registry.
        ReceiverEntry entry = registry.receivers.get((BroadcastReceiver) handler.state).get(0);

        Intent intent = new Intent(ACTION);
        SafeParcelableSerializer.serializeToIntentExtra(new zzajg("github.com", "tok"), intent, EXTRA);
        // The synchronous broadcast completes the source with a credential that carries the token
        // and the provider.
        registry.sendBroadcastSync(intent);
        IdpCredential credential = (IdpCredential) ((TokenResult) source.getTask().getResult()).credential;
        assertEquals(Arrays.asList("tok", "github.com"), Arrays.asList(credential.getValue(), credential.providerId));
        // Unregistered: flag cleared, entry dead, the other receiver keeps the action.
        assertFalse(handler.inProgress);
        assertTrue(entry.dead);
        assertEquals(1, registry.actions.get(ACTION).size());
        // The static unregisterReceiver acts on whatever instance is set; removing the last
        // receiver also removes the action key.
        CameraPermissionHandler.instance = other;
        CameraPermissionHandler.unregisterReceiver(activity);
        assertFalse(registry.actions.containsKey(ACTION));
        assertTrue(registry.receivers.isEmpty());
    }

    private static ParcelableAuthInfo roundTrip(ParcelableAuthInfo info) {
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // The parcel is rewound so that CREATOR reads from the start of what was written.
        parcel.setDataPosition(0);
        return ParcelableAuthInfo.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void f3CredentialParcelAndStores() {
        Intent intent = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(new zzajg("google.com", "t1"), intent, EXTRA);
        IdpCredential credential = CameraPermissionHandler.credentialFromIntent(intent);
        assertEquals(Arrays.asList("t1", "google.com"), Arrays.asList(credential.getValue(), credential.providerId));
        assertThrows(NullPointerException.class, () -> CameraPermissionHandler.credentialFromIntent(null));

        ParcelableAuthInfo full = roundTrip(new ParcelableAuthInfo("password", "ann@example.com", true));
        // The key's domain is the part of the email after the '@'.
        assertEquals(Arrays.asList("password", "ann@example.com", true, "example.com"),
                Arrays.asList(full.providerId, full.email, full.verified, full.key.domain));
        ParcelableAuthInfo bare = roundTrip(new ParcelableAuthInfo(false));
        // The bare constructor round-trips with null strings and a null key.
        assertEquals(Arrays.asList(null, null, false, null), Arrays.asList(bare.providerId, bare.email, bare.verified, bare.key));

        // An empty provider id is rejected when the credential is built.
        assertThrows(IllegalArgumentException.class, () -> new ProviderCredential("tok", ""));
        SharedPreferences session = SessionStore.getSessionPreferences(activity, "s1");
        session.edit().putString("provider", "p").commit();
        // clearAll removes every key from the session preferences.
        SessionStore.clearAll(session);
        assertTrue(session.getAll().isEmpty());
    }

    @Test
    public void f4TaskContinuations() {
        // Kind 0 of CompatHelper turns a success into a success with a null result, and an
        // IOException into AuthException INTERNAL_ERROR with the message kept.
        Task<?> ok = (Task<?>) new CompatHelper(0).then(Tasks.forResult("x"));
        assertTrue(ok.isSuccessful());
        assertNull(ok.getResult());
        AuthException internal = (AuthException) ((Task<?>) new CompatHelper(0).then(Tasks.forException(new IOException("io down")))).getException();
        assertEquals(Arrays.asList("INTERNAL_ERROR", "io down"), Arrays.asList(internal.errorCode, internal.getMessage()));

        ComponentHelper signOut = new ComponentHelper(0);
        // The sign-out continuation treats ERROR_INTERNAL_SUCCESS_SIGN_OUT as success and returns
        // any other failed task unchanged, as the same instance.
        assertTrue(((Task<?>) signOut.then(Tasks.forException(new AuthException("ERROR_INTERNAL_SUCCESS_SIGN_OUT", "")))).isSuccessful());
        Task<?> other = Tasks.forException(new AuthException("ERROR_NETWORK", "net"));
        assertSame(other, signOut.then(other));

        List<Object> consumed = new ArrayList<>();
        // Kind 13 passes the success value straight to the ResultConsumer.
        Tasks.forResult("cred").addOnSuccessListener(new ListenerAdapter((ResultConsumer) consumed::add, 13));
        assertEquals(Arrays.asList("cred"), consumed);
    }

    @Test
    public void f5AppRegistryAndRegistrar() {
        new AppInstance("one");
        AppRegistry.cache.put("one", "value");
        TaskCompletionSource<Object> reset = new TaskCompletionSource<>();
        // Kind 15 resets the registry: the task succeeds, the cache is cleared and the named app
        // no longer resolves.
        new DispatchTask(15, new AppRegistry(), reset).run();
        assertTrue(reset.getTask().isSuccessful());
        assertTrue(AppRegistry.cache.isEmpty());
        assertThrows(IllegalStateException.class, () -> AppInstance.named("one"));

        new AppInstance("two");
        for (String name : new String[] {"two", "missing"}) {
            TaskCompletionSource<Object> delete = new TaskCompletionSource<>();
            // Kind 16 deletes by name and succeeds with Empty, even for a name that was never
            // created.
            new DispatchTask(16, name, delete).run();
            assertSame(Empty.INSTANCE, delete.getTask().getResult());
        }
        assertThrows(IllegalStateException.class, () -> AppInstance.named("two"));

        List<Component> components = new ComponentHelper(0).processRegistrar(new FirebaseAuthRegistrar());
        // The factory gets a lookup that returns each qualifier itself, so deps records the five
        // executor qualifiers in the order shown.
        FirebaseAuth auth = (FirebaseAuth) components.get(0).factory.create(q -> q.qualifier);
        assertEquals(Arrays.asList("Background", "Blocking", "Lightweight", "Scheduled", "UiThread"), Arrays.asList(auth.deps));
    }

    @Test
    public void f5ResetFailureGoesToTask() {
        AppRegistry.cache.put("k", "v");
        TaskCompletionSource<Object> reset = new TaskCompletionSource<>();
        // A reset that throws fails the task with that same exception, and the static cache keeps
        // its "k" entry for later tests.
        new DispatchTask(15, new AppRegistry() {
            @Override public void reset() {
                throw new IllegalStateException("busy");
            }
        }, reset).run();
        assertEquals("busy", reset.getTask().getException().getMessage());
        assertFalse(AppRegistry.cache.isEmpty());
    }
}
