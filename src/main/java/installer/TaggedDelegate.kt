/*
 * TaggedDelegate keeps an integer tag and an untyped delegate, and implements many callback and
 * flow interfaces by casting that delegate to the type each method needs and forwarding the call
 * to it. The tag chooses the starting delegate in the single-argument constructor and chooses the
 * branch in collect, so a method works only when the delegate has the type it casts to; otherwise
 * the cast throws ClassCastException. The header constructor nests a second TaggedDelegate whose
 * delegate lazily becomes a map of per-name value builders, which addHeader and addHeaders fill.
 */
package installer

import android.media.MediaCodec
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import installer.z_2
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import l.i1_2
import l.i2_2
import l0.a1_2
import l0.q0_2
import l0.s0_2
import l0.z0_2
import s1.e1_2
import s1.l1_2
import v0.r0_2

class TaggedDelegate
(
    var tag: Int, var delegate: Any?
) : e1_2<i1.r_2>, io.flutter.plugin.editing.a_2, s4.i_2, s4.j_2, Flow<Any?>, i1_2, k.x_2, k.k_2,
    l.m_2, l1.m_2, c5.h_2, m3.d_2, l0.h_2<Any?>
{

    // The tag picks the starting delegate through initialDelegate, and tags with no case there
    // start with a null delegate.
    constructor(tag : Int) : this(tag, initialDelegate(tag))

    // The counter C on the delegate is decremented, and the groups are gathered only once it drops
    // to zero or below. For example, wrappers with 2 and 3 groups give an array of 5, where
    // indices 0-1 come from the first wrapper and 2-4 from the second.
    fun onFinish() {
        val period: i1.l_2 = delegate as i1.l_2
        period.C--
        if (period.C > 0)
            return

        val wrappers = period.E
        var length = 0
        for (wrapper in wrappers) {
            wrapper.w()
            length += wrapper.T.a
        }
        // The first pass sums the counts so that the second pass fills every slot of this array,
        // leaving no nulls.
        val trackGroups = arrayOfNulls<r0_2>(length)
        var trackGroupIndex = 0
        for (wrapper in wrappers) {
            wrapper.w()
            val wrapperGroupCount = wrapper.T.a
            var groupIndex = 0
            while (groupIndex < wrapperGroupCount) {
                wrapper.w()
                trackGroups[trackGroupIndex++] = wrapper.T.a(groupIndex)
                ++groupIndex
            }
        }

        // The gathered groups are spread into l1_2 before the period is handed to B.h.
        period.D = l1_2(*trackGroups)
        period.B.h(period)
    }

    // A k.e0_2 menu first gets z.k().c(false), and then the presenter's callback p receives the
    // close event if p is set.
    override fun b(menu: k.m_2?, allClosing: Boolean) {
        if (menu is k.e0_2) {
            menu.z.k().c(false)
        }
        val callback: k.x_2? = (delegate as l.j_2).p
        if (callback != null) {
            callback.b(menu, allClosing)
        }
    }

    override fun e(menu: k.m_2?, item: k.o?) {
        val popup: k.g_2 = delegate as k.g_2
        val handler: Handler = popup.q
        // A null token makes Handler drop every pending callback and message, not only those for
        // this menu.
        handler.removeCallbacksAndMessages(null)
        val menuInfos = popup.s
        // This is a linear search by identity, and when the menu is not listed the method returns
        // without posting anything.
        var index = -1
        for (i in menuInfos.indices) {
            val info: k.f_2 = menuInfos[i] as k.f_2
            if (menu === info.b) {
                index = i
                break
            }
        }
        if (index == -1) return
        // The result is the entry after the match, or null when the matched menu is the last one.
        val nextInfo: k.f_2? = if (index + 1 < menuInfos.size) menuInfos[index + 1] as k.f_2
        else null
        // The menu is the token, so g can cancel this one post by itself, and it runs 200 ms later
        // on the uptime clock.
        handler.postAtTime(
            e0.r0_2(this, nextInfo, item, menu),
            menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    // Tag 12 wraps the collector with j5.w_2 mode 0, and tag 19 wraps it with mode 1. Any other
    // tag, such as the 26 set by the block constructor, runs the delegate as a suspend block.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (tag == 12) {
            (delegate as Flow<Any?>).collect(j5.w_2(collector, 0))
        }
        else if (tag == 19) {
            (delegate as h3.d0_2).collect(
                j5.w_2(
                    collector,
                    1
                )
            )
        }
        else {

            // The collector is wrapped with the current coroutine context, and m is called in
            // finally so it runs even when the block throws.
            val safeCollector = n6.h_2(collector, coroutineContext)
            try {
                (delegate as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
            } finally {
                safeCollector.m()
            }
        }
    }

    // Only the posts whose token is this menu are removed, which matches the token used in e.
    override fun g(menu: k.m_2?, item: MenuItem?) {
        val popup: k.g_2 = delegate as k.g_2
        popup.q.removeCallbacksAndMessages(menu)
    }
    fun onRequestAttached(downloadRequest: h1.e_2?) {
    }

    fun onRequestRemoved(downloadRequest: h1.e_2?) {
    }

    // The Bundle is forwarded to MediaCodec.setParameters.
    override fun c(bundle: Bundle?) {
        val mediaCodec : MediaCodec = delegate as MediaCodec
        mediaCodec.setParameters(bundle)
    }

    fun getDelegateSource(): h1.c_2? {
        return delegate as h1.c_2?
    }

    // A null menu gives false. Otherwise the result is true only when the presenter's callback p
    // exists and its j returns true.
    override fun j(menu: k.m_2?): Boolean {
        val presenter: l.j_2 = delegate as l.j_2
        if (menu != null) {
            (menu as k.e0_2).A.javaClass
            val callback = presenter.p
            return callback != null && callback.j(menu)
        } else return false
    }

    fun getCachedResponse(): h1.j_2? {
        return null
    }

    fun getState(): Int {
        return 1
    }

    // The call is forwarded to the view's G callback only if G is set.
    override fun q(menu: k.m_2?) {
        val actionMenuView : ActionMenuView = delegate as ActionMenuView
        val menuCallback = actionMenuView.G
        menuCallback?.q(menu)
    }

    // The chain runs from L, a TaggedDelegate holding a Toolbar, to its R cast to z_2, then
    // through l.c.l to a window callback that is asked with FEATURE_OPTIONS_PANEL. Any null link,
    // or a callback that declines, gives false.
    override fun o(menu: k.m_2?, item: MenuItem?): Boolean {
        val actionMenuView : ActionMenuView = delegate as ActionMenuView
        val listener = actionMenuView.L
        if (listener != null) {
            val toolbar : Toolbar = (listener as TaggedDelegate).delegate as Toolbar
            val toolbarListener : i2_2? = toolbar.R
            if (toolbarListener != null) {
                val actionMenuPresenter = (toolbarListener as z_2).l
                val actionMenuPresenter2 = actionMenuPresenter.c
                val windowCallback = actionMenuPresenter2.l
                if (windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)) {
                    return true
                }
            }
        }
        return false
    }

    // The state flow's current value is cast to z0_2.
    fun getCurrentValue(): z0_2 {
        val stateFlow: MutableStateFlow<*> = delegate as MutableStateFlow<*>
        return stateFlow.value as z0_2
    }

    // The period stored as the delegate is passed to B.k.
    override fun k(resource : i1.r_2) {
        val period : i1.l_2 = delegate as i1.l_2
        period.B.k(period)
    }

    // The input buffer is always queued from offset 0.
    override fun d(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        val mediaCodec : MediaCodec = delegate as MediaCodec
        mediaCodec.queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    // The input buffer is queued from offset 0, with buffer.i passed as the MediaCodec.CryptoInfo
    // argument.
    override fun a(index: Int, buffer: b1.b_2, presentationTimeUs: Long, flags: Int) {
        val mediaCodec : MediaCodec = delegate as MediaCodec
        mediaCodec.queueSecureInputBuffer(index, 0, buffer.i, presentationTimeUs, flags)
    }

    // Codes map to names, and 9 or any unlisted code gives an empty string. Codes 6, 7 and 8 log
    // at error level with the throwable, so 7 logs "RESULT_IO_EXCEPTION" as an error, while every
    // other code logs at debug level. In all cases the receiver's result code is set afterwards.
    override fun p(resultCode: Int, throwable: Any?) {
        val resultString : String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultString, throwable as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultString)
        }
        val receiver : ProfileInstallReceiver = delegate as ProfileInstallReceiver
        receiver.setResultCode(resultCode)
    }

    override fun m() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    // This constructor uses tag 27 and holds the flag in an AtomicBoolean.
    constructor(enabled : Boolean) : this(27, AtomicBoolean(enabled))

    // The sink is wrapped as a tag-24 TaggedDelegate and stored in owner.a.m before G is called.
    // onCancel clears m to null and then calls G again.
    override fun l(sink: c5.g_2) {
        val listener = TaggedDelegate(24, sink)
        val owner: l5.b0_2 = delegate as l5.b0_2
        val target = owner.a
        target.m = listener
        target.G()
    }

    override fun onCancel() {
        val owner: l5.b0_2 = delegate as l5.b0_2
        val target = owner.a
        target.m = null
        target.G()
    }

    // The transform is wrapped in o0.c_2 before it reaches the delegate store's n.
    override suspend fun n(transform : suspend (Any?) -> Any?): Any? {
        val wrappedTransform = o0.c_2(transform, null, 0)
        return (delegate as l0.h_2<Any?>).n(wrappedTransform)
    }

    override fun r() : Flow<Any?> {
        val store = delegate as l0.h_2<Any?>
        return store.r()
    }

    // A current value that is s0_2 or a1_2.b is replaced by newState, a q0_2 is kept, and any
    // other type throws. An l0.c_2 is replaced only if newState.a is larger: with current a=3,
    // newState a=5 wins, while a=2 keeps the current value, so the compareAndSet succeeds without
    // changing it.
    fun updateIfNewer(newState: z0_2) {
        val stateFlow: MutableStateFlow<Any?> = delegate as MutableStateFlow<Any?>
        // Compare-and-set loop: when another writer changes the value before compareAndSet, the
        // loop rereads and decides again.
        var current: Any?
        var updated: Any?
        do {
            current = stateFlow.value
            updated = current as z0_2?
            if (updated is s0_2 || updated == a1_2.b) {
                updated = newState
            } else if (updated !is l0.c_2) {
                if (updated !is q0_2) {
                    throw androidx.fragment.app.b0_2()
                }
            } else if (newState.a > updated.a) {
                updated = newState
            }

            // Null values are handed to the flow as its null symbol
            val nullSymbol = n6.g_2.a
            if (current == null) {
                current = nullSymbol
            }

            if (updated == null) {
                updated = nullSymbol
            }
        } while (!stateFlow.compareAndSet(current, updated))
    }

    // The same v0.g_2.a UUID is returned on every call.
    fun getSchemeUuid(): UUID {
        return v0.g_2.a
    }

    // i, flush, shutdown and start have empty bodies and do nothing.
    override fun i() {
    }

    override fun flush() {
    }

    override fun shutdown() {
    }

    override fun start() {
    }

    companion object {
        // True for the digits 0-9, '#' and '*'
        @JvmStatic
        fun isKeypadChar(c: Int): Boolean {
            return 48 <= c && c <= 57 || c == 35 || c == 42
        }

        /**
         * Tag 29 nests a TaggedDelegate(2). Because tag 2 has no case here, that inner delegate
         * starts null until addHeader creates the map.
         */
        private fun initialDelegate(tag: Int): Any? {
            when (tag) {
                5 -> {
                    return i1.d_2(5, 1.0f, false)
                }
                7 -> {
                    return SparseArray<Any?>()
                }
                18 -> {
                    return AtomicInteger(0)
                }
                20 -> {
                    val initialState = a1_2.b
                    return MutableStateFlow<Any?>(initialState)
                }
                29 -> {
                    return TaggedDelegate(2)
                }
                else -> return null
            }
        }
    }

    // User-Agent, CSeq and, only when a session ID is given, Session are added in that order.
    constructor(cSeq : Int, userAgent : String, sessionId : String?) : this(29) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", cSeq.toString())
        if (sessionId != null) {
            addHeader("Session", sessionId)
        }
    }

    // The name is trimmed and passed through o1.n_2.a, the value is trimmed, and both are checked
    // by h4.r_2.c. Repeated names append to the same builder, which keeps the values in arrival
    // order.
    fun addHeader(name: String, value: String) {
        val taggedDelegate : TaggedDelegate = delegate as TaggedDelegate
        val standardName: String = o1.n_2.a(name.trim())
        val trimmedValue = value.trim()
        h4.r_2.c(standardName, trimmedValue)
        var valueBuilders = taggedDelegate.delegate as h4.v_2<Any?, Any?>?
        if (valueBuilders == null) {
            valueBuilders = h4.v_2.a()
            taggedDelegate.delegate = valueBuilders
        }
        // A missing builder is created with an expected size of 4 and stored in the map under the
        // normalized name.
        var valueBuilder = valueBuilders.get(standardName) as h4.c0_2<Any?>?
        if (valueBuilder == null) {
            h4.i0_2.m
            h4.r_2.d("expectedSize", 4)
            valueBuilder = h4.f0_2(4)
            var builders = taggedDelegate.delegate as h4.v_2<Any?, Any?>?
            if (builders == null) {
                builders = h4.v_2.a()
                taggedDelegate.delegate = builders
            }
            builders.put(standardName, valueBuilder)
        }
        valueBuilder.a(trimmedValue)
    }

    // Each string is split at its first colon plus at most one whitespace, and the limit of 2
    // keeps later colons in the value, so "Range: npt=0:10" gives "Range" and "npt=0:10". Strings
    // with no colon are skipped.
    fun addHeaders(headers : List<*>) {
        for (i in 0 until headers.size) {
            val header = headers[i] as String
            y0.h0_2.a_3
            val parts = header.split(Regex(":\\s?"), 2)
            if (parts.size == 2) {
                addHeader(parts[0], parts[1])
            }
        }
    }

    // Tag 26 makes collect run this block through its default branch.
    constructor(block : suspend FlowCollector<Any?>.() -> Unit) : this(26, block)
}
