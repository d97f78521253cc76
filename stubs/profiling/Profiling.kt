// Stand-ins for androidx.profileinstaller ProfileInstaller.DiagnosticsCallback (o = onResultReceived) and its
// default (logging) callback.
package profiling

import android.util.Log

interface DiagnosticsCallback {
    fun o(code: Int, data: Any?)
}

object Installer {
    @JvmField val defaultCallback: DiagnosticsCallback = object : DiagnosticsCallback {
        override fun o(code: Int, data: Any?) {
            Log.d("ProfileInstaller", "result $code")
        }
    }
}
