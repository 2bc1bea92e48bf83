// Stand-in for an operator's collector that passes each value on to the downstream collector.
package ops

import streams.ValueCollector

class ForwardingCollector(private val downstream: ValueCollector, kind: Int) : ValueCollector {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
