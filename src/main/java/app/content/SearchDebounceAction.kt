/*
 * Starts a search for the query in the view model on the IO dispatcher, replacing any search still
 * running.
 */
package app.content

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchDebounceAction(
    private val query: String,
    private val owner: SearchViewModel
) {
    suspend fun run() {
        // An empty query sets SearchError and returns before the cancel below, so an earlier
        // search job keeps running.
        if (query.isEmpty()) {
            owner.state.value = SearchError
            return
        }
        owner.searchJob?.cancel()
        owner.state.value = SearchLoading

        owner. searchJob = owner.viewModelScope.launch(Dispatchers.IO) {
            searchItems(query, owner)
        }
    }
}
