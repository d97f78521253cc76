/*
 * Fetches the full series and movie catalogs one after the other and keeps each list that loaded.
 */
package app.content

class ListsLoader(private val viewModel: SearchViewModel) {
    suspend fun load() {
        try {
            val seriesResult = viewModel.repository.loadSeriesList(viewModel.username, viewModel.password, null)
            val moviesResult = viewModel.repository.loadMovies(viewModel.username, viewModel.password, null)
            seriesResult.onSuccess { viewModel.series = it }
            moviesResult.onSuccess { viewModel.streams = it }
            // The catalog counts as loaded if either call succeeded. A failed call leaves its
            // previous list untouched.
            viewModel.isCatalogLoaded = seriesResult.isSuccess || moviesResult.isSuccess
        } catch (exception: Exception) {
            // Failures leave the previous lists in place.
        }
    }
}
