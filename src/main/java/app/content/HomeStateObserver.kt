/*
 * Suspends while collecting the home state, passing each value to HomeScreenUpdater.
 */
package app.content

import com.cinema.app.ui.HomeActivity

class HomeStateObserver(
	val activity: HomeActivity
) {
	suspend fun run() {
		activity.viewModel.homeState
			.collect(HomeScreenUpdater(activity, 0))
	}
}
