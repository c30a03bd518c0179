// Stand-in for a Media3 utility class: a plain constant that is only read.
package y0

object h0_2 {
    const val a_3 = 0
}
