// Stand-in for AppCompat's MenuBuilder: a menu that is open until closed.
package menu;

public class MenuModel implements MenuContainer {
    public boolean open = true;

    public MenuModel rootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        open = false;
    }
}
