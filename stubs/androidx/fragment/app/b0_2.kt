// Stand-in for the unchecked exception thrown for a state of no known kind.
package androidx.fragment.app

class b0_2 : RuntimeException()
