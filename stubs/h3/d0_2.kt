// Stand-in for the flow type that tag 19 collects.
package h3

interface d0_2 : kotlinx.coroutines.flow.Flow<Any?>
