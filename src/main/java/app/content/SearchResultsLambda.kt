/*
 * Builds search results by keeping the movies and series whose lowercased name contains any term
 * built from the lowercased query, skipping adult items. It then removes entries that share a
 * name.
 */
package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

suspend fun SearchViewModel.searchResults(moviesResult: Result<List<VodStream>>, seriesResult: Result<List<Series>>, query: String): List<CatalogItem> {
        val combined = mutableListOf<CatalogItem>()
        // A failed result adds nothing here, so the other list can still produce results.
        moviesResult.getOrNull()?.let { movies ->
            movies
                .filter { movie ->
                    val name = movie.name?.lowercase() ?: ""
                    buildSearchTerms(query.lowercase()).any { term -> name.contains(term) } &&
                        !isAdultItem(movie)
                }
                .forEach { combined.add(CatalogItem.MovieItem(it)) }
        }
        seriesResult.getOrNull()?.let { seriesList ->
            seriesList
                .filter { series ->
                    val name = series.name?.lowercase() ?: ""
                    buildSearchTerms(query.lowercase()).any { term -> name.contains(term) } &&
                        !isAdultItem(series)
                }
                .forEach { combined.add(CatalogItem.SeriesItem(it)) }
        }

        // distinctBy keeps the first entry for each name, and movies are added first. A movie and
        // a series both named "Dune" therefore leave only the movie. Names are compared with their
        // original case here, while the filter compares them in lower case.
        val distinct = combined.distinctBy {
            when (it) {
                is CatalogItem.MovieItem -> it.vodStream.name
                is CatalogItem.SeriesItem -> it.series.name
            }
        }
        return distinct
    }
