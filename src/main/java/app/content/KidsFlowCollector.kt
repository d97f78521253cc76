/*
 * Collects the view model's selected source into a KidsStateCollector built with 1.
 */
package app.content

import com.cinema.app.ui.KidsActivity

suspend fun KidsActivity.KidsFlowCollector() {
    viewModel.selectedSource.collect(KidsStateCollector(this, 1))
}
