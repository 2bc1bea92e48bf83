// Stand-in for AndroidX's ContextCompat.checkSelfPermission.
package content;

import android.content.Context;
import android.os.Process;

public final class ContextPermissions {
    public static int checkSelfPermission(Context context, String permission) {
        // Unlike ContextCompat, a null permission is not rejected here.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
