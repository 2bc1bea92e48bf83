// Stand-in for AppCompat's ActionMenuPresenter as its menu view holds it: the overflow menu state
// and the action-button popup.
package menuwidget;

public class OverflowPresenter extends widgets.OverflowMenu {
    public boolean overflowShowing;
    public menu.PopupHelper actionButtonPopup;

    public boolean isOverflowShowing() {
        return overflowShowing;
    }

    public boolean hideOverflowMenu() {
        boolean wasShowing = overflowShowing;
        overflowShowing = false;
        return wasShowing;
    }
}
