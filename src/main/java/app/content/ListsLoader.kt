package app.content

class ListsLoader(private val state: SearchViewModel) {
    suspend fun load() {
        try {
            val seriesResult = state.repository.loadSeriesList(state.username, state.password, null)
            val moviesResult = state.repository.loadMovies(state.username, state.password, null)
            seriesResult.onSuccess { state.series = it }
            moviesResult.onSuccess { state.streams = it }
            state.isLoading = seriesResult.isSuccess || moviesResult.isSuccess
        } catch (exception: Exception) {
            // Failures leave the previous lists in place.
        }
    }
}
