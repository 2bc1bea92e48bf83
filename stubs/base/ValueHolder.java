// Stand-in for Firebase Auth's AuthCredential base: a credential holding one value.
package base;

public class ValueHolder {
    public Object value;

    public Object getValue() {
        return value;
    }
}
