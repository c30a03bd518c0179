// Stand-in for Media3's track group and its scheme UUID constant.
package v0

import java.util.UUID

class r0_2

object g_2 {
    @JvmField val a: UUID = UUID(0L, 0L)
}
