// Stand-in for the cascading popup's hover runnable: it closes the next shown menu, if any.
package e0

import installer.TaggedDelegate

class r0_2(popup: TaggedDelegate, private val next: k.f_2?, item: k.o?, menu: k.m_2?) : Runnable {
    override fun run() {
        next?.b?.c(false)
    }
}
