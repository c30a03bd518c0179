// Stand-in for kotlinx coroutines' safe collector and null symbol.
package n6

import kotlin.coroutines.CoroutineContext

class h_2<T>(private val collector: m6.e_2<T>, context: CoroutineContext) : m6.e_2<T> {
    private var released = false

    override suspend fun a(value: T) {
        check(!released) { "Flow collector used after its block ended" }
        collector.a(value)
    }

    fun m() {
        released = true
    }
}

object g_2 {
    @JvmField val a = Any()
}
