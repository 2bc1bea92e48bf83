package app.prefs

/** Marker key set meaning every key in the preferences file; compared by identity. */
@JvmField
val ALL_KEYS: Set<String> = LinkedHashSet()
