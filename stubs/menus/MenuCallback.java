// Stand-in for AppCompat's MenuBuilder.Callback as the action menu view takes mode changes.
package menus;

public interface MenuCallback {
    void onMenuModeChange(menu.MenuModel menu);
}
