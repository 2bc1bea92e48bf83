// Stand-in for Flutter's KeyboardManager.PerEventCallbackBuilder: one key event waiting for the replies of
// its responders.
package keyboard;

import android.view.KeyEvent;

public final class KeyEventAggregator {
    public final KeyboardManager manager;
    public final KeyEvent keyEvent;
    public int pendingReplies;
    public boolean handled;

    public KeyEventAggregator(KeyboardManager manager, KeyEvent keyEvent, int pendingReplies) {
        this.manager = manager;
        this.keyEvent = keyEvent;
        this.pendingReplies = pendingReplies;
    }
}
