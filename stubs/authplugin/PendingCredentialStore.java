// Stand-in for the auth plugin's store of multi-factor sessions, kept by id for later calls.
package authplugin;

import java.util.HashMap;

public final class PendingCredentialStore {
    public static final HashMap<String, Object> resolvers = new HashMap<>();
}
