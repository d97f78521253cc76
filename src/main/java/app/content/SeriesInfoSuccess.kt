package app.content

import com.cinema.app.model.SeriesInfoResponse

data class Success(
    val seriesInfo: SeriesInfoResponse,
) : UiState()
