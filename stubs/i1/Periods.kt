// Stand-in for Media3's HLS media period, its sample stream wrapper and its key cache.
package i1

import s1.l1_2

class l_2(@JvmField val B: s1.a0_2, @JvmField val E: Array<r_2>) {
    // Wrappers still to report prepared.
    @JvmField var C: Int = E.size
    @JvmField var D: l1_2? = null
}

class r_2 {
    lateinit var T: l1_2

    // Fails unless the wrapper is prepared, that is, its groups are set.
    fun w() {
        check(this::T.isInitialized) { "wrapper not prepared" }
    }
}

class d_2(capacity: Int, loadFactor: Float, accessOrder: Boolean) :
    LinkedHashMap<Any?, Any?>(capacity, loadFactor, accessOrder)
