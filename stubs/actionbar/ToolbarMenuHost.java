// Stand-in for AppCompat's ToolbarActionBar: the toolbar it decorates and the window callback its
// menus report to.
package actionbar;

public class ToolbarMenuHost {
    public final DecorToolbar decorToolbar;
    public final WindowCallback windowCallback;

    public ToolbarMenuHost(DecorToolbar decorToolbar, WindowCallback windowCallback) {
        this.decorToolbar = decorToolbar;
        this.windowCallback = windowCallback;
    }
}
