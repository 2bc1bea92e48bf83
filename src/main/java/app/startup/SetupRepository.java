/*
 * Writes string settings into the startup preferences store that ContextHelper opens for the held
 * context.
 */
package app.startup;

import android.content.Context;

/** Startup settings kept in the context's startup store. */
public final class SetupRepository {
    public final Context context;

    public SetupRepository(Context context) {
        this.context = context;
    }

    public void writeString(String key, String value) {
        // The edit lambda returns Unit to satisfy the Kotlin function type it is passed as.
        a.a_2.l(ContextHelper.storeFor(context), editor -> {
            editor.putString(key, value);
            return kotlin.Unit.INSTANCE;
        });
    }
}
