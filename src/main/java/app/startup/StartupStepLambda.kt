package app.startup

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that hands the key and its value to the repository.
 */
internal fun startupStep(
    repository: SetupRepository,
    key: String,
    value: String
): suspend CoroutineScope.() -> Unit = {
    repository.writeString(key, value)
}
