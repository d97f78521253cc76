package app.content

import app.series.refreshCredentials
import kotlinx.coroutines.withContext

class DataRefresher(private val viewModel: SeriesViewModel) {
    suspend operator fun invoke() {
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            viewModel.repository.refreshCredentials(viewModel.username, viewModel.password)
        }
    }
}
