// Stand-in for a fragment library type (shrunk name): a CompatHelper constructor takes it and ignores it.
package androidx.fragment.app;

public class q1_2 {
}
