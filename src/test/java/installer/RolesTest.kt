package installer

import org.junit.Assert.assertEquals
import org.junit.Test

class RolesTest {
    private fun headers(request: TaggedDelegate) = (request.delegate as TaggedDelegate).delegate.toString()

    @Test fun rtspHeadersMergedInOrder() {
        val request = TaggedDelegate(3, " player ", "s1")
        request.addHeaders(listOf("session: ab:cd", "no colon", " accept : a/b "))
        assertEquals("{User-Agent=[player], CSeq=[3], Session=[s1, ab:cd], Accept=[a/b]}", headers(request))
        assertEquals("{User-Agent=[p], CSeq=[1]}", headers(TaggedDelegate(1, "p", null)))
    }
}
