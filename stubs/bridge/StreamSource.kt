// Stand-in for a cold stream of values (as flowOf): emits the values it was given, in order.
package bridge

import streams.ValueCollector
import streams.ValueStream

class StreamSource(private val values: List<Any?>) : ValueStream {
    override suspend fun collect(collector: ValueCollector) {
        for (value in values) collector.emit(value)
    }
}
