// Stand-in for the auth plugin's reply callback (with a value): takes the call's outcome.
package authplugin;

public interface ResultCallback {
    void invoke(Object outcome);
}
