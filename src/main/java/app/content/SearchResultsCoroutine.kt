/*
 * Builds search results by keeping movies and series whose lowercased name contains the lowercased
 * query and that pass the KidsViewModel checks. It then drops later entries whose name was already
 * seen. Movies are added before series, so when names match the movie wins.
 */
package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

class SearchResultsCoroutine(
    private val query: String,
    private val movieLists: List<List<VodStream>>,
    private val seriesLists: List<List<Series>>,
    private val filter: KidsViewModel,
) {
    suspend fun run(): List<ListEntry> {
        val results = ArrayList<ListEntry>()
        val lowercaseQuery = query.lowercase()

        movieLists.forEach { movieList ->
            movieList
                .filter { movie ->
                    (movie.name?.lowercase() ?: "").contains(lowercaseQuery) &&
                            filter.isAdultVod(movie)
                }
                .forEach { results.add(MovieItem(it)) }
        }

        seriesLists.forEach { seriesList ->
            seriesList
                .filter { series ->
                    (series.name?.lowercase() ?: "").contains(lowercaseQuery) &&
                            filter.isAdultSeries(series)
                }
                .forEach { results.add(SeriesItem(it)) }
        }

        // The set also stores null, so only the first nameless entry survives. For example, a
        // movie "Up" and a series "Up" leave just the movie.
        val seenNames = HashSet<String?>()
        val uniqueResults = ArrayList<ListEntry>()

        for (result in results) {
            val name = when (result) {
                is MovieItem -> result.stream.name
                is SeriesItem -> result.series.name
            }
            if (seenNames.add(name)) {
                uniqueResults.add(result)
            }
        }

        return uniqueResults
    }
}
