// Stand-in for the platform's Window.Callback as AppCompat's action bar calls it with its menus.
package actionbar;

import android.view.MenuItem;
import android.view.View;

import menu.MenuContainer;

public interface WindowCallback {
    boolean onPreparePanel(int featureId, View view, MenuContainer menu);

    boolean onMenuOpened(int featureId, MenuContainer menu);

    void onPanelClosed(int featureId, MenuContainer menu);

    boolean onMenuItemSelected(int featureId, MenuItem item);
}
