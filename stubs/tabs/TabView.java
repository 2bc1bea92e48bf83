// Stand-in for Material's TabLayout.TabView: a tab whose content is its visible children.
package tabs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class TabView extends LinearLayout {
    public TabView(Context context) {
        super(context);
    }

    public int getContentWidth() {
        return extent(true);
    }

    public int getContentHeight() {
        return extent(false);
    }

    /**
     * Counts every visible child; Material's TabView measures only its text, icon and custom
     * views.
     */
    private int extent(boolean horizontal) {
        int start = Integer.MAX_VALUE;
        int end = Integer.MIN_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            start = Math.min(start, horizontal ? child.getLeft() : child.getTop());
            end = Math.max(end, horizontal ? child.getRight() : child.getBottom());
        }
        return end < start ? 0 : end - start;
    }
}
