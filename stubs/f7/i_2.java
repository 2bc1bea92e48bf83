// Stand-in for the secure storage plugin's handle on the pre-migration preferences file.
package f7;

import android.content.SharedPreferences;

public final class i_2 {
    public final SharedPreferences a;

    public i_2(SharedPreferences a) {
        this.a = a;
    }
}
