/*
 * Collects the view model's store flow into a StateObserver for this activity, suspending while
 * collection runs.
 */
package app.content

import com.cinema.app.ui.FavoritesActivity
import app.ui.state.StateObserver

class FavoritesObserver(private val activity: FavoritesActivity) {
    suspend operator fun invoke() {
        activity.viewModel.store.collect(StateObserver(4, activity))
    }
}
