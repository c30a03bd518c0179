/*
 * Plain JUnit tests, with runBlocking where flows are collected, of TaggedDelegate in its other
 * roles: as a media period, menu presenter, flow, DRM session, event sink holder, data store,
 * versioned state cache, keypad check and RTSP request. Each test builds TaggedDelegate from a tag
 * with a wrapped object, a flow block or request values. It then reads the effect through stub
 * fields, callbacks or return values.
 */
package installer

import k.e0_2
import k.m_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import l0.a1_2
import l0.c_2
import l0.q0_2
import l0.s0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.UUID

class RolesTest {
    /**
     * An RTSP request keeps its headers in a nested TaggedDelegate whose delegate prints as a map
     * from name to value list.
     */
    private fun headers(request: TaggedDelegate) = (request.delegate as TaggedDelegate).delegate.toString()

    /**
     * Each onFinish counts one wrapper as prepared: after the first of two, D is still null. After
     * the second, D joins the wrappers' groups in order, g0 and g1 from the first and g2 from the
     * second.
     */
    @Test fun periodPreparedOnLastCallAndContinueLoading() {
        val groups = List(3) { v0.r0_2() }
        val first = i1.r_2().apply { T = s1.l1_2(groups[0], groups[1]) }
        val second = i1.r_2().apply { T = s1.l1_2(groups[2]) }
        val calls = mutableListOf<String>()
        val period = i1.l_2(object : s1.a0_2 {
            override fun h(period: i1.l_2) { calls += "h" }
            override fun k(resource: i1.l_2) { calls += "k" }
        }, arrayOf(first, second))
        val delegate = TaggedDelegate(0, period)
        delegate.onFinish()
        assertNull(period.D)
        delegate.onFinish()
        assertEquals(groups, List(3) { period.D!!.a(it) })
        // By this point the period callback must have received h, then k, once each.
        delegate.k(first)
        assertEquals(listOf("h", "k"), calls)
    }

    /**
     * b must close the root menu before forwarding when allClosing is true and leave it open when
     * false; j returns false while p is null, and otherwise forwards.
     */
    @Test fun presenterClosesRootMenuThenForwards() {
        val root = m_2()
        // Two levels of sub menu, so k() on sub walks back through z to root.
        val sub = e0_2(e0_2(root, k.o()), k.o())
        val presenter = l.j_2()
        val delegate = TaggedDelegate(0, presenter)
        assertFalse(delegate.j(sub))
        val calls = mutableListOf<Any?>()
        presenter.p = object : k.x_2 {
            // Records root.closed at forwarding time, so the true in the second entry shows the
            // root was closed before the listener ran.
            override fun b(menu: m_2?, allClosing: Boolean) { calls.add(listOf(menu, root.closed)) }
            override fun j(menu: m_2?): Boolean = calls.add(menu)
        }
        val plain = m_2()
        delegate.b(plain, false)
        assertFalse(plain.closed)
        delegate.b(sub, true)
        assertTrue(delegate.j(sub))
        // A null menu must give false without reaching the listener, since calls gains no fourth
        // entry.
        assertFalse(delegate.j(null))
        assertEquals(listOf(listOf(plain, false), listOf(sub, true), sub), calls)
    }

    /**
     * The exception from the block must reach the caller of collect, and the kept receiver must
     * refuse later emits, so got holds only 1.
     */
    @Test fun blockFlowReleasesCollectorEvenWhenItThrows() = runBlocking {
        val got = mutableListOf<Any?>()
        var kept: FlowCollector<Any?>? = null
        val flow = TaggedDelegate { emit(1); kept = this; throw IllegalStateException("boom") }
        assertEquals("boom", runCatching { flow.collect { got += it } }.exceptionOrNull()?.message)
        assertTrue(runCatching { kept!!.emit(2) }.isFailure)
        assertEquals(listOf(1), got)
    }

    /**
     * Tag 12 wraps a block flow and tag 19 wraps a d0_2 flow; collecting either must pass on the
     * wrapped flow's values.
     */
    @Test fun tags12And19CollectTheirDelegate() = runBlocking {
        val got = mutableListOf<Any?>()
        TaggedDelegate(12, TaggedDelegate { emit("x") }).collect { got += it }
        TaggedDelegate(19, object : h3.d0_2 {
            override suspend fun collect(collector: FlowCollector<Any?>) = collector.emit("y")
        }).collect { got += it }
        assertEquals(listOf("x", "y"), got)
    }

    /**
     * Around h1.c_2 the delegate must act as a session in error: state 1, the exception itself as
     * source, and no cached response.
     */
    @Test fun errorStateSession() {
        val error = h1.c_2()
        val session = TaggedDelegate(0, error)
        assertEquals(1, session.getState())
        assertEquals(UUID(0, 0), session.getSchemeUuid())
        assertSame(error, session.getDelegateSource())
        assertNull(session.getCachedResponse())
    }

    /**
     * l must store the sink in target.m as a tag-24 TaggedDelegate, and onCancel must clear m;
     * listening follows m through G.
     */
    @Test fun eventSinkStoredThenCleared() {
        val target = l5.a_2()
        val delegate = TaggedDelegate(0, l5.b0_2(target))
        val sink = object : c5.g_2 {}
        delegate.l(sink)
        assertEquals(listOf(24, sink, true), listOf(target.m!!.tag, target.m!!.delegate, target.listening))
        delegate.onCancel()
        assertNull(target.m)
        assertFalse(target.listening)
    }

    /**
     * n must hand the store an o0.c_2 wrapping the caller's transform: 1 plus 2 gives 3, which is
     * both stored and returned.
     */
    @Test fun dataStoreUpdatesThroughWrappedTransform() = runBlocking {
        val data = TaggedDelegate { emit(1) }
        val store = object : l0.h_2<Any?> {
            var value: Any? = 1
            override suspend fun n(transform: suspend (Any?) -> Any?): Any? {
                assertTrue(transform is o0.c_2)
                value = transform(value)
                return value
            }
            override fun r() = data
        }
        val delegate = TaggedDelegate(0, store)
        assertEquals(3, delegate.n { it as Int + 2 })
        assertEquals(3, store.value)
        assertSame(data, delegate.r())
    }

    @Test fun cachedStateReplacedOnlyByRule() {
        val cache = TaggedDelegate(20)
        assertSame(a1_2.b, cache.getCurrentValue())
        // s0_2(5) replaces the initial a1_2.b, c_2(1) replaces s0_2 despite its lower version, and
        // a second c_2(1) is ignored. c_2(2) and q0_2(3) each replace, and c_2(9) is ignored after
        // q0_2 despite its higher version.
        val steps = listOf(s0_2(5), c_2(1), c_2(1), c_2(2), q0_2(3), c_2(9))
        // States compare by identity, so steps[1] in third place shows the second c_2(1) was not
        // taken.
        val expected = listOf(steps[0], steps[1], steps[1], steps[3], steps[4], steps[4])
        assertEquals(expected, steps.map { cache.updateIfNewer(it); cache.getCurrentValue() })
    }

    @Test fun cachedStateOfUnknownKindThrows() {
        val cache = TaggedDelegate(20)
        // Storing a state of an unlisted kind does not throw, but the next update must throw b0_2.
        cache.updateIfNewer(object : l0.z0_2(0) {})
        assertThrows(androidx.fragment.app.b0_2::class.java) { cache.updateIfNewer(c_2(1)) }
    }

    @Test fun keypadCharacters() {
        assertTrue("0123456789#*".all { TaggedDelegate.isKeypadChar(it.code) })
        assertFalse("/:\"$)+a".any { TaggedDelegate.isKeypadChar(it.code) })
    }

    /**
     * Names take their standard spelling, matched ignoring case, and values split at the first
     * colon and are trimmed. A repeated name appends to its list, a line without a colon is
     * dropped, and names keep first-insertion order.
     */
    @Test fun rtspHeadersMergedInOrder() {
        val request = TaggedDelegate(3, " player ", "s1")
        request.addHeaders(listOf("session: ab:cd", "no colon", " accept : a/b "))
        assertEquals("{User-Agent=[player], CSeq=[3], Session=[s1, ab:cd], Accept=[a/b]}", headers(request))
        // With a null session id, no Session entry is made.
        assertEquals("{User-Agent=[p], CSeq=[1]}", headers(TaggedDelegate(1, "p", null)))
    }
}
