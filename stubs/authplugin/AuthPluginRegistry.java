// Stand-in for the auth plugin's registry of auth instances by app name.
package authplugin;

import java.util.HashMap;

public final class AuthPluginRegistry {
    public static final HashMap<String, Object> instances = new HashMap<>();
}
