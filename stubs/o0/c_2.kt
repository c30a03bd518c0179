// Stand-in for DataStore's update step: applies the caller's transform.
package o0

import kotlin.coroutines.Continuation

class c_2(
    private val transform: suspend (Any?) -> Any?, completion: Continuation<Any?>?, label: Int
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = transform(value)
}
