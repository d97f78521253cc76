package app.content

import kotlinx.coroutines.withContext

class DataRefresher(private val viewModel: SeriesViewModel) {
    suspend operator fun invoke() {
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            refreshCredentials(viewModel.repository, viewModel.username, viewModel.password)
        }
    }
}
