// Stand-in for AppCompat's MenuBuilder.Callback: item selection and menu mode changes.
package menu;

import android.view.MenuItem;

public interface MenuModelCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void dispatchMenuOpen(MenuModel menu);
}
