/*
 * Runs refreshSeriesList with the view model's username and password on the IO dispatcher,
 * suspending until it finishes.
 */
package app.content

import app.series.refreshSeriesList
import kotlinx.coroutines.withContext

class DataRefresher(private val viewModel: SeriesViewModel) {
    suspend operator fun invoke() {
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            viewModel.repository.refreshSeriesList(viewModel.username, viewModel.password)
        }
    }
}
