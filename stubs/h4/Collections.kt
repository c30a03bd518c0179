// Stand-in for Guava's checks, insertion-ordered map and list builders.
package h4

object r_2 {
    fun c(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }

    fun d(name: String, value: Int): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}

class v_2<K, V> : LinkedHashMap<K, V>() {
    companion object {
        fun <K, V> a(): v_2<K, V> = v_2()
    }
}

open class c0_2<E>(expectedSize: Int) : ArrayList<E>(expectedSize) {
    /**
     * Null elements are added here, while Guava's list builders throw NullPointerException for
     * them.
     */
    fun a(element: E): c0_2<E> {
        add(element)
        return this
    }
}

class f0_2<E>(expectedSize: Int) : c0_2<E>(expectedSize)

object i0_2 {
    @JvmField val m: List<Any?> = emptyList()
}
