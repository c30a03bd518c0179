// Stand-in for AppCompat's menus, menu items, menu callbacks and cascading popup.
package k

import android.os.Handler
import android.view.MenuItem

interface x_2 {
    fun b(menu: m_2?, allClosing: Boolean)

    fun j(menu: m_2?): Boolean
}

interface k_2 {
    fun o(menu: m_2?, item: MenuItem?): Boolean

    fun q(menu: m_2?)
}

open class m_2 {
    var closed = false

    // The root menu: a menu that is no sub menu is its own root.
    open fun k(): m_2 = this

    fun c(allMenusAreClosing: Boolean) {
        closed = true
    }
}

class e0_2(@JvmField val z: m_2, @JvmField val A: o) : m_2() {
    override fun k(): m_2 = z.k()
}

class o

class f_2(@JvmField val b: m_2)

class g_2(@JvmField val q: Handler) {
    @JvmField val s: MutableList<f_2> = ArrayList()
}
