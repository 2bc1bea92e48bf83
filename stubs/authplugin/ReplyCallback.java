// Stand-in for the auth plugin's reply callback (user calls): takes the call's outcome.
package authplugin;

public interface ReplyCallback {
    void invoke(Object outcome);
}
