/*
 * Runs one of several small UI actions on SeriesActivity, chosen by kind, when posted as a
 * Runnable. Kinds 2 and above all scroll the series list to the top.
 */
package app.content

import com.cinema.app.ui.SeriesActivity

class SeriesScrollTask(private val activity: SeriesActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // This is null when item 0 is not laid out yet, and then focus is not moved.
                val firstCategory = activity.rvCategories.findViewHolderForAdapterPosition(0)
                firstCategory?.itemView?.requestFocus()
            }
            1 -> activity.isLoading = false
            2 -> activity.rvSeries.scrollToPosition(0)
            else -> activity.rvSeries.scrollToPosition(0)
        }
    }
}
