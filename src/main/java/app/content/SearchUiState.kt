/*
 * Search result states: Loading, or Success with movies, series and kids lists. The companion
 * Error factory returns a SearchUiError.
 */
package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

sealed class SearchUiState {
    object Loading : SearchUiState()

    data class Success(val movies: List<VodStream>, val series: List<Series>, val kids: List<VodStream>) : SearchUiState()

    companion object {
        // The error state is SearchUiError.
        fun Error(message: String): SearchUiState = SearchUiError(message)
    }
}
