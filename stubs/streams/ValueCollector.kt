// Stand-in for kotlinx-coroutines' FlowCollector: takes each value a stream emits.
package streams

fun interface ValueCollector {
    suspend fun emit(value: Any?)
}
