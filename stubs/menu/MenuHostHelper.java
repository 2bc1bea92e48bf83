// Stand-in for androidx.core's MenuHostHelper: a toolbar's menu providers; a(item) offers the item
// to each until one takes it.
package menu;

import android.view.MenuItem;

import androidx.fragment.app.i1_2;

import java.util.ArrayList;

public final class MenuHostHelper {
    public final ArrayList<i1_2> providers = new ArrayList<>();

    public boolean a(MenuItem item) {
        for (i1_2 provider : providers) {
            if (provider.a.onMenuItemSelected(item)) return true;
        }
        return false;
    }
}
