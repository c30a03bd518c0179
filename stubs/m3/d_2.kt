// Stand-in for ProfileInstaller's diagnostics callback.
package m3

interface d_2 {
    fun p(resultCode: Int, throwable: Any?)

    fun m()
}
