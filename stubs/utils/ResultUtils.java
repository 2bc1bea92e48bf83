// Stand-in for the plugins' result helpers (a shrunk class of static helpers).
package utils;

import com.google.common.util.concurrent.ListenableFuture;

import authmodel.CredentialHolder;
import authplugin.UserDetails;
import concurrent.FutureCompleter;
import concurrent.FutureResolver;

public final class ResultUtils {
    // The auth plugin's reply for a sign-in result: the user it carries.
    public static UserDetails toUserDetails(CredentialHolder result) {
        return new UserDetails(result.user);
    }

    // A resolver that throws fails the future with that exception.
    public static ListenableFuture<Object> getFuture(FutureResolver resolver) {
        FutureCompleter completer = new FutureCompleter();
        try {
            resolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer.future;
    }
}
