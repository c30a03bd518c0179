// Stand-in for Media3's codec buffer enqueuer types.
package s4

import android.os.Bundle

interface i_2 {
    fun start()

    fun flush()

    fun shutdown()

    fun i()

    fun c(bundle: Bundle?)

    fun d(index: Int, size: Int, presentationTimeUs: Long, flags: Int)

    fun a(index: Int, buffer: b1.b_2, presentationTimeUs: Long, flags: Int)
}

interface j_2
