package app.dispatch2;

import actionbar.DecorToolbar;
import actionbar.ToolbarMenuHost;
import actionbar.WindowCallback;

/**
 * The toolbar action bar as its menu callbacks hold it: the decorated toolbar and the window
 * callback that menu events go to.
 */
public final class WindowCallbackWrapper extends ToolbarMenuHost {
    public WindowCallbackWrapper(DecorToolbar decorToolbar, WindowCallback windowCallback) {
        super(decorToolbar, windowCallback);
    }
}
