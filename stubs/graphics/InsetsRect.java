// Stand-in for androidx.core's Insets: four edges; combine keeps the larger of each edge.
package graphics;

public final class InsetsRect {
    public static final InsetsRect NONE = new InsetsRect(0, 0, 0, 0);
    public final int left, top, right, bottom;

    /**
     * Unlike androidx's Insets, which builds through of() and returns NONE for all-zero edges,
     * this gives a new object each call.
     */
    public InsetsRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetsRect combine(InsetsRect a, InsetsRect b) {
        return new InsetsRect(Math.max(a.left, b.left), Math.max(a.top, b.top),
                Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InsetsRect && ((InsetsRect) o).left == left && ((InsetsRect) o).top == top
                && ((InsetsRect) o).right == right && ((InsetsRect) o).bottom == bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
