package app.series

internal class TextLookupContinuation(
    private val repository: SeriesRepository,
    private val categoryId: String?,
    private val username: String,
    private val password: String,
) {
    // A blank categoryId is passed on as null.
    suspend fun load(): Any? = if (!categoryId.isNullOrBlank()) repository.loadSeriesDetail(username, password, categoryId) else repository.loadSeriesDetail(username, password, null)
}
