// Stand-in for Flutter's event channel stream handler and event sink.
package c5

interface h_2 {
    fun l(sink: g_2)

    fun onCancel()
}

interface g_2
