// Stand-in for AppCompat's toolbar menu listener and the two links from it to the Window.Callback.
package installer

import android.view.Window

class z_2(@JvmField val l: y_2) : l.i2_2

class y_2(@JvmField val c: x_2)

class x_2(@JvmField val l: Window.Callback)
