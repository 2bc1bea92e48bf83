// Stand-in for kotlinx-coroutines' Flow: emits its values to a collector.
package streams

interface ValueStream {
    suspend fun collect(collector: ValueCollector)
}
