/*
 * Runnable whose action code picks one UI step on MoviesActivity: 0 clears the loading flag, and 1
 * focuses the first category row if its view holder exists. Both 2 and any other value scroll the
 * movie list to the top.
 */
package app.content

import com.cinema.app.ui.MoviesActivity

class MoviesPagingCallback(private val activity: MoviesActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                activity.isLoading = false
                return
            }
            1 -> {
                activity.rvCategories.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                return
            }
            2 -> {
                activity.rvMovies.scrollToPosition(0)
                return
            }
            else -> {
                activity.rvMovies.scrollToPosition(0)
                return
            }
        }
    }
}
