/*
 * Applies a category pick after a 200 ms pause. It sets the search query, then loads all streams,
 * runs a name search for custom categories, or shows an error.
 */
package app.content

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class CategorySelectAction(
    private val viewModel: AnimesViewModel,
    private val categoryName: String
) {
    suspend fun run(scope: CoroutineScope) {
        delay(200)
        // Only update if the coroutine is still active
        if (scope.isActive) {
            viewModel.searchQueryState.value = categoryName
            
            // Find category_id and propagate to loadStreams
            if (categoryName != "Todos") {
                // The lookup is by display name in the current category list; if two categories
                // share a name, the first match wins.
                val cat = viewModel.categoryListState.value.find { it.categoryName == categoryName }

                if (cat != null) {
                     if (cat.categoryId.startsWith("custom_")) {
                         // Ids starting with custom_ are searched by name; the previous pending
                         // job is cancelled first, so only the newest such search keeps running.
                         viewModel.pendingJob?.cancel()
                         viewModel.pendingJob = viewModel.viewModelScope.launch {
                             AnimeSearchLoader(viewModel, categoryName)(this)
                         }
                     } else viewModel.loadStreams(cat.categoryId)
                } else {
                    viewModel.animesState.value = MessageError("Categoria não encontrada.")
                }
            } else {
                viewModel.loadStreams(null)
            }
        }
    }
}
