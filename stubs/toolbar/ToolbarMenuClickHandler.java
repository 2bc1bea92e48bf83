// Stand-in for the item click listener of AppCompat's ToolbarActionBar: the action bar whose window
// callback gets the clicked items.
package toolbar;

public final class ToolbarMenuClickHandler {
    public final actionbar.ToolbarMenuHost actionBar;

    public ToolbarMenuClickHandler(actionbar.ToolbarMenuHost actionBar) {
        this.actionBar = actionBar;
    }
}
