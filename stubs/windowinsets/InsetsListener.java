// Stand-in for a window insets listener: handed the latest insets, then told they changed.
package windowinsets;

import graphics.InsetsRect;

public abstract class InsetsListener {
    public InsetsRect insets;
    public InsetsRect ignoringVisibilityInsets;

    public abstract void onInsetsChanged();
}
