/*
 * Suspends while collecting the home view model's categories and passes each emission to a
 * HomeScreenUpdater.
 */
package app.content

import com.cinema.app.ui.HomeActivity

class HomeFlowCollector(private val activity: HomeActivity) {
    suspend fun collect() {
        activity.viewModel.categories.collect(HomeScreenUpdater(activity, 1))
    }
}
