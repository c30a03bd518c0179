// Stand-in for kotlinx coroutines' safe collector and null symbol.
package n6

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores context, while kotlinx's SafeCollector checks each emit against it.
 */
class h_2<T>(private val collector: FlowCollector<T>, context: CoroutineContext) : FlowCollector<T> {
    private var released = false

    override suspend fun emit(value: T) {
        check(!released) { "Flow collector used after its block ended" }
        collector.emit(value)
    }

    fun m() {
        released = true
    }
}

object g_2 {
    @JvmField val a = Any()
}
