package androidx.appcompat.app

import com.cinema.app.ui.LoginActivity
import com.cinema.app.ui.SearchActivity
import com.cinema.app.utils.UpdateInfo

// A screen's step run later: 18 shows the update dialog of LoginActivity, 20 runs the search of SearchActivity.
class ActivityRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            18 -> (first as LoginActivity).showUpdate(second as UpdateInfo)
            else -> (second as SearchActivity).performSearch()
        }
    }
}
