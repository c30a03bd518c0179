// Stand-in for kotlinx coroutines' flow, collector and mutable state flow.
package m6

import java.util.concurrent.atomic.AtomicReference

interface d_2<T> {
    suspend fun f(collector: e_2<T>)
}

fun interface e_2<T> {
    suspend fun a(value: T)
}

class q_2<T>(value: T) {
    // Holds null as the null symbol, which b expects and receives as it is.
    private val state = AtomicReference<Any?>(value ?: n6.g_2.a)

    @Suppress("UNCHECKED_CAST")
    fun a(): T = state.get().takeUnless { it === n6.g_2.a } as T

    fun b(expect: Any?, update: Any?): Boolean = state.compareAndSet(expect, update)
}
