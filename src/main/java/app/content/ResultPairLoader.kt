/*
 * Loads movies and then series for one nullable category name. It returns both results unopened so
 * the caller can handle each failure separately.
 */
package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

class ResultPairLoader(
    private val viewModel: KidsViewModel,
    private val categoryName: String?,
) {
    suspend fun load(): Pair<Result<List<VodStream>>, Result<List<Series>>> {
        // Despite the names, seriesResult holds movies and moviesResult holds series. The pair is
        // movies first, matching the return type.
        val seriesResult = viewModel.repository.loadMovies(
            viewModel.username,
            viewModel.password,
            categoryName,
        )
        val moviesResult = viewModel.repository.loadSeriesList(
            viewModel.username,
            viewModel.password,
            categoryName,
        )
        return Pair(seriesResult, moviesResult)
    }
}
