/*
 * Performs one deferred action on the kids screen, chosen by kind: focus the first category row,
 * clear isLoadingMore, or scroll rvKids to the top.
 */
package app.content

import com.cinema.app.ui.KidsActivity

class KidsScrollRunnable(private val activity: KidsActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.rvCategories.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            1 -> activity.isLoadingMore = false
            else -> activity.rvKids.scrollToPosition(0)
        }
    }
}
