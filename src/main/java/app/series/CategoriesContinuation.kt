/*
 * Forwards a series-info load with fixed arguments to the repository, returning its result.
 */
package app.series

internal class CategoriesContinuation(
    private val repository: SeriesRepository,
) {
    suspend operator fun invoke(): Any? {
        return repository.loadSeriesInfo(0, "", "")
    }
}
