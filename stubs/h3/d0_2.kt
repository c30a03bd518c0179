// Stand-in for the flow type that tag 19 collects.
package h3

interface d0_2 : m6.d_2<Any?>
