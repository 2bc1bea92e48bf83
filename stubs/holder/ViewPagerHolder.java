// Stand-in for a pager's next-page control: the pager it moves.
package holder;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerHolder {
    public final ViewPager2 target;

    public ViewPagerHolder(ViewPager2 target) {
        this.target = target;
    }
}
