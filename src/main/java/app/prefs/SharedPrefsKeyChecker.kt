package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.q_2
import n2.l_2

/**
 * Checks whether the SharedPreferences file has any preferences that might be used.
 */
class SharedPrefsKeyChecker(
    context: Context,
    fileName: String?,
    keys: Set<String>,
    shouldRunMigration: q_2,
    migrate: l_2,
) {
    /**
     * The set of keys to check, or null when every key in the file counts.
     */
    val keys: Set<String?>?

    val shouldRunMigration: q_2 = shouldRunMigration

    val migrate: l_2 = migrate

    val context: Context
    val fileName: String?
    val prefs: Lazy<SharedPreferences>

    init {
        this.context = context
        this.fileName = fileName
        this.prefs = lazy<SharedPreferences> {
            context.getSharedPreferences(
                fileName,
                Context.MODE_PRIVATE
            )
        }
        // ALL_KEYS is the marker for "every key in the file"
        this.keys = if (keys === ALL_KEYS) null else keys.toSet<String?>()
    }

    suspend fun hasAnyPreference(currentData: Any?): Boolean {
        // Nothing is read from the preferences file unless shouldRunMigration returns true for the
        // argument.
        if (!shouldRunMigration(currentData)) return false

        val k = keys
        val p = prefs.value

        // With no key set, any entry in the file counts. Otherwise only the listed keys are
        // checked, so an empty key set always gives false.
        return if (k == null) {
            p.all.isNotEmpty()
        } else {
            k.any { p.contains(it) }
        }
    }
}
