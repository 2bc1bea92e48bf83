// Stand-in for the window extensions' WindowLayoutComponent: the consumers registered per activity,
// each told the activity's new layout.
package windowlayout;

import android.app.Activity;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class LayoutComponent {
    private final ArrayList<Object[]> listeners = new ArrayList<>();

    public void addWindowLayoutInfoListener(Activity activity, Consumer<Object> consumer) {
        listeners.add(new Object[] {activity, consumer});
    }

    public void removeWindowLayoutInfoListener(Consumer<Object> consumer) {
        listeners.removeIf(entry -> entry[1].equals(consumer));
    }

    @SuppressWarnings("unchecked")
    public void onLayoutChanged(Activity activity, Object layoutInfo) {
        for (Object[] entry : new ArrayList<>(listeners)) {
            if (entry[0] == activity) ((Consumer<Object>) entry[1]).accept(layoutInfo);
        }
    }
}
