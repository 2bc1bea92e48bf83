// Stand-in for AppCompat's MenuBuilder.Callback as the action menu view takes item clicks.
package toolbarwidget;

import android.view.MenuItem;

public interface MenuItemClickListener {
    boolean onMenuItemClick(menu.MenuModel menu, MenuItem item);
}
