// Stand-in for AppCompat's MenuPopupHelper: the popup it shows.
package menu;

public final class PopupHelper {
    public static final class Popup {
        public boolean showing;

        public void dismiss() {
            showing = false;
        }
    }

    public final Popup popup = new Popup();

    public boolean isShowing() {
        return popup.showing;
    }
}
