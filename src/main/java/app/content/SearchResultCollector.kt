/*
 * Passes every state from the search view model's flow to a StateObserver; run suspends for as
 * long as collection lasts.
 */
package app.content

import com.cinema.app.ui.SearchActivity
import app.ui.state.StateObserver

internal class SearchResultCollector(private val activity: SearchActivity) {
    suspend fun run() {
        val vm = activity.viewModel
        vm.uiStateFlow.collect(StateObserver(6, activity))
    }
}
