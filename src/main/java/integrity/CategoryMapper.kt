package integrity

import android.content.Context
import com.cinema.app.util.AntiDebugUtils

// Start-up integrity check: a debugger or a hooking tool on the device stops the start.
object CategoryMapper {
    fun verifyIntegrity(context: Context): Boolean {
        if (AntiDebugUtils.isDebugging(context)) return false
        return !AntiDebugUtils.detectHookingTools(context)
    }
}
