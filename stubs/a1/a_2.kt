// Stand-in for a merged helper class: B = a not-null check, C = Media3's "Unknown focus change type" warning.
package a1

import android.util.Log
import java.util.Objects

object a_2 {
    @JvmStatic fun B(value: Any?) { Objects.requireNonNull(value) }

    @JvmStatic fun C(message: String, value: Int) { Log.w("AudioFocusManager", message + value) }
}
