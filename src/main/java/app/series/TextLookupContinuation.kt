package app.series

internal class TextLookupContinuation(
    private val repository: SeriesRepository,
    private val categoryId: String?,
    private val username: String,
    private val password: String,
) {
    // A blank categoryId is passed on as null.
    suspend fun load(): Any? = if (!categoryId.isNullOrBlank()) repository.loadMovies(username, password, categoryId) else repository.loadMovies(username, password, null)
}
