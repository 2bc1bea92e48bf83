// Stand-in for AndroidX's lifecycle Observer.
package androidx.lifecycle;

public interface g0_2 {
    void onChanged(Object value);
}
