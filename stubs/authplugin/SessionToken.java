// Stand-in for the auth plugin's multi-factor session reply: the id it is kept under.
package authplugin;

public final class SessionToken {
    public final String id;

    public SessionToken(String id) {
        this.id = id;
    }
}
