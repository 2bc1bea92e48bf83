// Stand-in for the holder of window insets listeners: the listeners and the insets last applied.
package windowinsets;

import graphics.InsetsRect;

import java.util.ArrayList;

public final class InsetsListenerHolder {
    public final ArrayList<InsetsListener> listeners = new ArrayList<>();
    public InsetsRect insets;
    public InsetsRect ignoringVisibilityInsets;
}
