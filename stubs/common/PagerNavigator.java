// Stand-in for a pager's previous-page control: the pager it moves.
package common;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerNavigator {
    public final ViewPager2 pager;

    public PagerNavigator(ViewPager2 pager) {
        this.pager = pager;
    }
}
