/*
 * Flattens several movie and series result lists into one ListEntry list, with all movies before
 * all series. It keeps only items for which KidsViewModel's isAdultVod or isAdultSeries check
 * returns true, then drops any entry whose name was already seen.
 */
package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

internal class SearchResultsMerger(
    private val movieLists: List<List<VodStream>>,
    private val seriesLists: List<List<Series>>,
    private val filter: KidsViewModel
) {
    fun merge(): List<ListEntry> {
        val all = mutableListOf<ListEntry>()
        for (results in movieLists) {
            for (movie in results) {
                if (KidsViewModel.isAdultVod(filter, movie)) {
                    all.add(MovieItem(movie))
                }
            }
        }
        for (results in seriesLists) {
            for (series in results) {
                if (KidsViewModel.isAdultSeries(filter, series)) {
                    all.add(SeriesItem(series))
                }
            }
        }
        // Entries are deduplicated by name alone across both kinds, so the first entry with a name
        // is kept, and a series named like an earlier movie is dropped. A null name also counts
        // only once.
        val seen = mutableSetOf<String?>()
        val unique = mutableListOf<ListEntry>()
        for (entry in all) {
            val name = when (entry) {
                is MovieItem -> entry.stream.name
                is SeriesItem -> entry.series.name
            }
            if (seen.add(name)) unique.add(entry)
        }
        return unique
    }
}
