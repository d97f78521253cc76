package androidx.appcompat.app

import com.cinema.app.ui.LoginActivity
import com.cinema.app.ui.SearchActivity
import com.cinema.app.utils.UpdateInfo

class r0_2(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            18 -> (first as LoginActivity).showUpdate(second as UpdateInfo)
            else -> (second as SearchActivity).performSearch()
        }
    }
}
