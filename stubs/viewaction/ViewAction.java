// Stand-in for a next-page button's click listener.
package viewaction;

import android.view.View;

public interface ViewAction {
    void advancePage(View view);
}
