// Stand-in for Media3's crypto info holder.
package b1

import android.media.MediaCodec

class b_2 {
    @JvmField val i = MediaCodec.CryptoInfo()
}
