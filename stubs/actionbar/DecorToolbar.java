// Stand-in for AppCompat's ToolbarWidgetWrapper: the toolbar an action bar decorates.
package actionbar;

import androidx.appcompat.widget.Toolbar;

public final class DecorToolbar {
    public final Toolbar toolbar;

    public DecorToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
