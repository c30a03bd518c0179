/*
 * Robolectric tests that wrap Android and AppCompat objects in TaggedDelegate with tag 0 and check
 * that its interface calls act on the wrapped object, observed through looper time, stub fields,
 * the codec shadow and ShadowLog. Menu hover closing is timed on the main looper, a selected menu
 * item must travel a listener chain to a Window.Callback, codec calls must queue input and set
 * parameters, and profile-install results must be set on a receiver and logged. SecureCodecShadow
 * keeps its parameters in a companion value shared by every shadow instance.
 */
package installer

import android.content.BroadcastReceiver
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import k.f_2
import k.m_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaCodec
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration

// ShadowMediaCodec leaves secure input and parameters to native code: this queues the one like
// plain input and keeps the other.
@Implements(MediaCodec::class)
class SecureCodecShadow : ShadowMediaCodec() {
    /**
     * The queued size is the sum of the clear byte counts, and the encrypted counts are not used:
     * one subsample with 7 clear bytes queues 7 bytes, which the codec test reads back as the
     * output size.
     */
    @Implementation
    protected fun native_queueSecureInputBuffer(index: Int, offset: Int, info: MediaCodec.CryptoInfo, timeUs: Long, flags: Int) =
        native_queueInputBuffer(index, offset, info.numBytesOfClearData.sum(), timeUs, flags)

    /**
     * Pairs keys with values by position and stores them for the test to read; zip stops at the
     * shorter array.
     */
    @Implementation
    protected fun setParameters(keys: Array<String>, values: Array<Any>) {
        parameters = keys.zip(values)
    }

    companion object {
        /**
         * Null until setParameters runs on some shadow.
         */
        var parameters: List<Pair<String, Any>>? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SecureCodecShadow::class])
class AndroidRolesTest {
    /**
     * Calling e on a shown menu must close the menu after it 200 ms later, counted from the latest
     * e call, and g must cancel that pending close.
     */
    @Test fun hoverClosesNextMenuAfter200ms() {
        val looper = shadowOf(Looper.getMainLooper())
        val (first, next) = List(2) { m_2() }
        val popup = k.g_2(Handler(Looper.getMainLooper())).apply { s += f_2(first); s += f_2(next) }
        val delegate = TaggedDelegate(0, popup)
        // This menu is not held by the popup, so nothing may be scheduled and the next task time
        // stays zero.
        delegate.e(m_2(), null)
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)
        delegate.e(first, null)
        // Calling g right after e must drop the pending close, so next is still open 300 ms later.
        delegate.g(first, null)
        looper.idleFor(Duration.ofMillis(300))
        assertFalse(next.closed)
        delegate.e(first, null)
        looper.idleFor(Duration.ofMillis(100))
        // This second e must replace the pending close rather than add one: 199 ms after it next
        // is still open, and at 200 ms it is closed.
        delegate.e(first, null)
        looper.idleFor(Duration.ofMillis(199))
        assertFalse(next.closed)
        looper.idleFor(Duration.ofMillis(1))
        assertTrue(next.closed)
    }

    /**
     * Checks q and o on a delegate for an ActionMenuView: q goes to its G listener, and o stays
     * false while G declines and the Toolbar has no R. It turns true once R leads to a
     * Window.Callback that returns true.
     */
    @Test fun actionMenuReachesWindowCallback() {
        val view = ActionMenuView()
        val delegate = TaggedDelegate(0, view)
        val menu = m_2()
        var changed: m_2? = null
        // G declines every item, so any later true from o has to come through L.
        view.G = object : k.k_2 {
            override fun o(menu: m_2?, item: android.view.MenuItem?) = false
            override fun q(menu: m_2?) { changed = menu }
        }
        delegate.q(menu)
        assertSame(menu, changed)
        val item = RoboMenuItem()
        assertFalse(delegate.o(menu, item))
        val toolbar = Toolbar()
        view.L = TaggedDelegate(0, toolbar)
        // L is set, but the Toolbar's R is still null, so o must still be false.
        assertFalse(delegate.o(menu, item))
        var selected: List<Any?>? = null
        // A dynamic proxy stands in for Window.Callback: it records the arguments of whichever
        // method is called and returns true.
        val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Window.Callback::class.java)) { _, _, args ->
            selected = args.toList()
            true
        } as Window.Callback
        // z_2 holds y_2, which holds x_2, which holds the callback; o must walk this chain from
        // the Toolbar.
        toolbar.R = z_2(y_2(x_2(callback)))
        assertTrue(delegate.o(menu, item))
        assertEquals(listOf(0, item), selected)
    }

    @Test fun codecInputQueuedAndParametersSet() {
        // Each input buffer is copied unchanged to the output, so a queued size comes back as the
        // output size.
        ShadowMediaCodec.addDecoder("audio/raw", ShadowMediaCodec.CodecConfig(64, 64) { input, output -> output.put(input) })
        val codec = MediaCodec.createDecoderByType("audio/raw")
        codec.configure(MediaFormat.createAudioFormat("audio/raw", 8000, 1), null, null, 0)
        codec.start()
        val delegate = TaggedDelegate(0, codec)
        val info = MediaCodec.BufferInfo()
        // Spins until dequeueOutputBuffer gives a non-negative index, then returns offset, size
        // and timestamp; it never returns if no output arrives.
        fun output(): List<Long> {
            while (codec.dequeueOutputBuffer(info, 0) < 0) continue
            return listOf(info.offset.toLong(), info.size.toLong(), info.presentationTimeUs)
        }
        delegate.d(codec.dequeueInputBuffer(0), 5, 123L, 0)
        assertEquals(listOf(0L, 5L, 123L), output())
        val secure = b1.b_2()
        // One subsample with 7 clear bytes and 0 encrypted ones, so SecureCodecShadow queues a
        // size of 7.
        secure.i.set(1, intArrayOf(7), intArrayOf(0), ByteArray(16), ByteArray(16), MediaCodec.CRYPTO_MODE_UNENCRYPTED)
        delegate.a(codec.dequeueInputBuffer(0), secure, 456L, 0)
        assertEquals(listOf(0L, 7L, 456L), output())
        // c must pass the bundle's entries on as codec parameters, seen here as the single
        // recorded pair.
        delegate.c(Bundle().apply { putInt("drop-input-frames", 1) })
        assertEquals(listOf("drop-input-frames" to 1), SecureCodecShadow.parameters)
    }

    @Test fun profileInstallResultLoggedAndSet() {
        val receiver = ProfileInstallReceiver()
        // resultCode is written into the pending result, so one must be set first; this one is
        // marked ordered.
        receiver.pendingResult = BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0)
        val delegate = TaggedDelegate(0, receiver)
        val error = IOException()
        // Each code is passed to p, with the exception only for 7, and resultCode is read after
        // each call; it must equal the code passed.
        val codes = listOf(1, 7, 9).map { delegate.p(it, if (it == 7) error else null); receiver.resultCode }
        delegate.m()
        assertEquals(listOf(1, 7, 9), codes)
        // Code 9 has no name here and logs an empty message at debug level; only 7 with its
        // exception logs at error level and carries it.
        assertEquals(
            listOf(
                Triple(Log.DEBUG, "RESULT_INSTALL_SUCCESS", null), Triple(Log.ERROR, "RESULT_IO_EXCEPTION", error),
                Triple(Log.DEBUG, "", null), Triple(Log.DEBUG, "DIAGNOSTIC_PROFILE_IS_COMPRESSED", null)
            ),
            ShadowLog.getLogsForTag("ProfileInstaller").map { Triple(it.type, it.msg, it.throwable) }
        )
    }
}
