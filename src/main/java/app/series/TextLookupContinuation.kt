package app.series

internal class TextLookupContinuation(
    private val repository: SeriesRepository,
    private val text: String?,
    private val name: String,
    private val type: String,
) {
    // A blank text is passed on as null.
    suspend fun load(): Any? = if (!text.isNullOrBlank()) repository.loadSeriesDetail(name, type, text) else repository.loadSeriesDetail(name, type, null)
}
