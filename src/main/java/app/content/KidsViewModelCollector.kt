/*
 * Passes each value of the activity's categoriesFlow to a KidsStateCollector.
 */
package app.content

import com.cinema.app.ui.KidsActivity

class KidsViewModelCollector(private val activity: KidsActivity) {
    suspend fun collect() {
        activity.viewModel.categoriesFlow.collect(KidsStateCollector(activity, 2))
    }
}
