// Stand-in for AndroidX's ActivityCompat permission calls.
package permissions;

import android.app.Activity;

public final class PermissionRequests {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // This calls the API 23 method directly, while ActivityCompat also handles older APIs.
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
