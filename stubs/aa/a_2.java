// Stand-in for the secure storage plugin's reply listener: passes the outcome on to the method call's result.
package aa;

public class a_2 implements i9.l_2 {
    private final MethodResult result;

    public a_2(MethodResult result) {
        this.result = result;
    }

    @Override public void onSuccess(Object value) {
        result.success(value);
    }

    @Override public void n(Exception e) {
        result.error(null, "Exception encountered", e.getMessage());
    }
}
