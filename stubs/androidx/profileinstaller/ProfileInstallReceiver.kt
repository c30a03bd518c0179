// Stand-in for ProfileInstaller's receiver: a BroadcastReceiver whose result code this project sets.
package androidx.profileinstaller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ProfileInstallReceiver : BroadcastReceiver() {
    // Installing profiles is the host library's work, not this project's.
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
