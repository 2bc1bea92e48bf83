// Stand-in for the fragment library's menu provider: hands a toolbar's menu events to its fragment
// manager (a).
package androidx.fragment.app;

import android.view.MenuItem;

public final class i1_2 {
    /** The fragment manager side: t prepares the options menu. */
    public interface Manager {
        void t(Object menu);

        boolean onMenuItemSelected(MenuItem item);
    }

    public final Manager a;

    public i1_2(Manager a) {
        this.a = a;
    }
}
