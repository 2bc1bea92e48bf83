// Stand-in for AppCompat's ActionMenuPresenter as its popup callback sees it: the menu it presents
// and the callback it reports to.
package widgets;

public class OverflowMenu {
    public menu.MenuModel menu;
    public menu.MenuCallback callback;
}
