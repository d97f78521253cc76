/*
 * UiState carrying a loaded series info response.
 */
package app.content

import com.cinema.app.model.SeriesInfoResponse

data class SeriesInfoSuccess(
    val seriesInfo: SeriesInfoResponse,
) : UiState()
