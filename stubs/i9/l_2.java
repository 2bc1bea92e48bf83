// Stand-in for the secure storage plugin's migration listener: told of success or of the failure.
package i9;

public interface l_2 {
    void onSuccess(Object result);

    void n(Exception e);
}
