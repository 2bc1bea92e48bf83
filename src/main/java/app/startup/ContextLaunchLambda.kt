package app.startup

import a.a_2
import o2.d_2
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that writes a double value under the given key into the
 * store obtained from the repository's context.
 */
internal fun contextLaunch(
    repository: SetupRepository,
    key: String,
    value: Double
): suspend CoroutineScope.() -> Unit = {
    val preferenceKey = d_2<Double>(key)
    val store = ContextHelper.storeFor(repository.context)
    a_2.l(store, storeDoubleStep(preferenceKey, value))
}
