// Stand-in for androidx.core's WindowInsetsCompat: the window insets a view is given.
package insets;

public final class InsetsSnapshot {
    public final InsetsHolder impl;

    public InsetsSnapshot(InsetsHolder impl) {
        this.impl = impl;
    }
}
