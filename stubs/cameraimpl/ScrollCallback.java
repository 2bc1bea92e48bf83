// Stand-in for ViewPager2's OnPageChangeCallback: told the scroll state and the scrolled position and offset.
package cameraimpl;

public interface ScrollCallback {
    void onScrollStateChanged(int state);

    void onScrolled(int position, float offset);
}
