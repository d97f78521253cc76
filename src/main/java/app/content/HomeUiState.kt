package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

sealed class HomeUiState {
    object Loading : HomeUiState()

    data class Success(val movies: List<VodStream>, val series: List<Series>, val kids: List<VodStream>) : HomeUiState()

    companion object {
        // The error state is ErrorResult3.
        fun Error(message: String): HomeUiState = ErrorResult3(message)
    }
}
