package integrity

import android.content.Context
import com.cinema.app.util.AntiDebugUtils

// Start-up integrity check: what the app can check with what it holds, the debugger and hooking tools.
object CategoryMapper {
    fun verifyIntegrity(context: Context): Boolean =
        !AntiDebugUtils.isDebugging(context) && !AntiDebugUtils.detectHookingTools(context)
}
