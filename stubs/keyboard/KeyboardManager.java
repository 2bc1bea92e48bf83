// Stand-in for Flutter's KeyboardManager: a key event that no responder handled goes back to the view tree.
package keyboard;

import android.view.KeyEvent;
import android.view.View;

public class KeyboardManager {
    private final View view;

    public KeyboardManager(View view) {
        this.view = view;
    }

    public void onUnhandled(KeyEvent event) {
        view.getRootView().dispatchKeyEvent(event);
    }
}
