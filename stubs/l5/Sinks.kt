// Stand-in for the Flutter plugin whose event sink this project stores.
package l5

import installer.TaggedDelegate

class b0_2(@JvmField val a: a_2)

class a_2 {
    @JvmField var m: TaggedDelegate? = null

    // Whether events go out: G brings it in line with m.
    var listening = false

    fun G() {
        listening = m != null
    }
}
