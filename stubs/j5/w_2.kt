// Stand-in for kotlinx coroutines' collector that hands values on to another collector.
package j5

class w_2<T>(private val collector: m6.e_2<T>, index: Int) : m6.e_2<T> {
    override suspend fun a(value: T) = collector.a(value)
}
