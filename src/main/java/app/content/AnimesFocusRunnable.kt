package app.content

import com.cinema.app.ui.AnimesActivity

// Deferred focus, scroll and flag actions posted by AnimesActivity; mode selects which one runs
class AnimesFocusRunnable(
    private val activity: AnimesActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val vh = activity.rvCategories.findViewHolderForAdapterPosition(0)
                vh?.itemView?.requestFocus()
            }
            1 -> {
                activity.isLoadingMore = false
            }
            else -> {
                activity.rvAnimes.scrollToPosition(0)
            }
        }
    }
}
