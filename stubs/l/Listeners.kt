// Stand-in for AppCompat's menu listener types and the popup presenter.
package l

import android.view.MenuItem

interface i1_2

interface i2_2

class j_2 {
    @JvmField var p: k.x_2? = null
}

interface m_2 {
    fun e(menu: k.m_2?, item: k.o?)

    fun g(menu: k.m_2?, item: MenuItem?)
}
