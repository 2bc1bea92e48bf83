// Stand-in for AndroidX's LifecycleOwner; the host activity is one.
package androidx.lifecycle;

public interface w_2 {}
