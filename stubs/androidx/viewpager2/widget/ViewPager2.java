// Stand-in for ViewPager2: a pager over itemCount pages. C0 is whether user input is enabled, and
// d(item, smooth) moves to a page.
package androidx.viewpager2.widget;

import android.content.Context;
import android.widget.FrameLayout;

public final class ViewPager2 extends FrameLayout {
    public boolean C0 = true;
    public int itemCount;
    private int currentItem;

    public ViewPager2(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    // The item is clamped to the pages; with no pages nothing moves.
    public void d(int item, boolean smooth) {
        if (itemCount > 0) currentItem = Math.max(0, Math.min(item, itemCount - 1));
    }
}
