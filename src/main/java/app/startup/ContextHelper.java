package app.startup;

import android.content.Context;
import android.content.SharedPreferences;

/** The preferences store that the startup steps write to. */
public final class ContextHelper {
    public static SharedPreferences storeFor(Context context) {
        return context.getSharedPreferences("startup", Context.MODE_PRIVATE);
    }
}
