package app.startup

import kotlinx.coroutines.CoroutineScope as d0_2

/**
 * Coroutine block that hands the key and its value to the repository.
 */
internal fun startupStep(
    repository: SetupRepository,
    key: String,
    tag: String
): suspend d0_2.() -> Unit = {
    repository.writeString(key, tag)
}
