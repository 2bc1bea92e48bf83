// Stand-in for the MenuPresenter.Callback of AppCompat's overflow popup.
package menu;

public interface MenuPresenterCallback {
    void notifyMenuChanged(MenuModel menu, boolean allMenusAreClosing);

    boolean handleSubMenu(MenuModel subMenu);
}
