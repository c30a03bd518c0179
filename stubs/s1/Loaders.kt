// Stand-in for Media3's loader callbacks and track group array.
package s1

import v0.r0_2

interface e1_2<T> {
    fun k(resource: T)
}

// The media period's callback.
interface a0_2 : e1_2<i1.l_2> {
    fun h(period: i1.l_2)
}

class l1_2(private vararg val groups: r0_2?) {
    @JvmField val a: Int = groups.size

    fun a(index: Int): r0_2? = groups[index]
}
