// Stand-in for the auth plugin's action code info: the email and the previous email.
package authplugin;

public final class ActionCodeInfo {
    public final String email;
    public final String previousEmail;

    public ActionCodeInfo(String email, String previousEmail) {
        this.email = email;
        this.previousEmail = previousEmail;
    }

    // defaults marks the arguments left out (1 the email, 2 the previous email); those stay null.
    public ActionCodeInfo(String email, int defaults) {
        this((defaults & 1) != 0 ? null : email, null);
    }
}
