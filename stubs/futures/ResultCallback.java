// Stand-in for Guava's FutureCallback: told the value or the failure of a future.
package futures;

public interface ResultCallback {
    void onSuccess(Object value);

    void onFailure(Throwable t);
}
