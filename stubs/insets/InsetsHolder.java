// Stand-in for androidx.core's WindowInsetsCompat.Impl: insets per type bit, read by type mask as
// the larger edges of every type in the mask.
package insets;

import graphics.InsetsRect;

public final class InsetsHolder {
    private final InsetsRect[] visible = new InsetsRect[32];
    private final InsetsRect[] ignoringVisibility = new InsetsRect[32];

    public InsetsHolder set(int typeMask, InsetsRect insets, InsetsRect insetsIgnoringVisibility) {
        for (int i = 0; i < 32; i++) {
            if ((typeMask & 1 << i) == 0) continue;
            visible[i] = insets;
            ignoringVisibility[i] = insetsIgnoringVisibility;
        }
        return this;
    }

    public InsetsRect getInsets(int typeMask) {
        return union(visible, typeMask);
    }

    public InsetsRect getInsetsIgnoringVisibility(int typeMask) {
        return union(ignoringVisibility, typeMask);
    }

    private static InsetsRect union(InsetsRect[] byType, int typeMask) {
        InsetsRect result = InsetsRect.NONE;
        for (int i = 0; i < 32; i++) {
            if ((typeMask & 1 << i) != 0 && byType[i] != null) result = InsetsRect.combine(result, byType[i]);
        }
        return result;
    }
}
