// Stand-in for AppCompat's ActionMenuView and Toolbar: only the listener fields this project reads.
package androidx.appcompat.widget

class ActionMenuView {
    @JvmField var G: k.k_2? = null
    @JvmField var L: l.i1_2? = null
}

class Toolbar {
    @JvmField var R: l.i2_2? = null
}
