// Stand-in for the fragment library's activity (shrunk name): only passed to a frame waiter here.
package androidx.fragment.app;

public class u0_2 {
}
