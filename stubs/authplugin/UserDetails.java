// Stand-in for the auth plugin's user credential reply: the signed-in user.
package authplugin;

public final class UserDetails {
    public final Object user;

    public UserDetails(Object user) {
        this.user = user;
    }
}
