// Stand-in for kotlinx coroutines' collector that hands values on to another collector.
package j5

import kotlinx.coroutines.flow.FlowCollector

class w_2<T>(private val collector: FlowCollector<T>, index: Int) : FlowCollector<T> {
    override suspend fun emit(value: T) = collector.emit(value)
}
