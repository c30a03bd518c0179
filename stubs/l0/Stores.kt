// Stand-in for DataStore's store type and its cached states.
package l0

interface h_2<T> {
    suspend fun n(transform: suspend (T) -> T): T

    fun r(): kotlinx.coroutines.flow.Flow<T>
}

// A state with its version.
abstract class z0_2(@JvmField val a: Int)

class c_2(version: Int) : z0_2(version)

class q0_2(version: Int) : z0_2(version)

class s0_2(version: Int) : z0_2(version)

class a1_2 private constructor() : z0_2(-1) {
    companion object {
        @JvmField val b = a1_2()
    }
}
