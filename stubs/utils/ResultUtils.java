// Stand-in for the plugins' result helpers (a shrunk class of static helpers).
package utils;

import authmodel.CredentialHolder;
import authplugin.UserDetails;

public final class ResultUtils {
    // The auth plugin's reply for a sign-in result: the user it carries.
    public static UserDetails toUserDetails(CredentialHolder result) {
        return new UserDetails(result.user);
    }
}
