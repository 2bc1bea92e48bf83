// Stand-in for Material's ViewUtils: dp to pixels for the context's display.
package ui;

import android.content.Context;
import android.util.TypedValue;

public final class ViewUtils {
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
