/*
 * Loads series info using the holder's series id and credentials, moving seasonState from
 * UiLoading to a success or error state.
 */
package app.content

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import textlayout.FieldComparator

class SeriesDetailsCoroutine(private val detailsHolder: SeasonViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        detailsHolder.seasonState.value = UiLoading
        try {
            val result = detailsHolder.repository.loadSeriesInfo(detailsHolder.seriesId, detailsHolder.username, detailsHolder.password)
            if (result.isSuccess) {
                val detailsResponse = result.getOrThrow()
                detailsHolder.seasonState.value = SeriesInfoSuccess(detailsResponse)
                detailsResponse.info?.name
                detailsResponse.episodes?.keys
                // Seasons are ordered with FieldComparator(4), and the first one, if there is one,
                // is selected right after the success state is published.
                val firstSeason = detailsResponse.seasons?.sortedWith(FieldComparator(4))?.firstOrNull()
                if (firstSeason != null) {
                    detailsHolder.selectSeason(firstSeason)
                }
            }
            // A failed Result becomes an error state, with a fallback message when its exception
            // has none.
            val error = result.exceptionOrNull()
            if (error != null) {
                detailsHolder.seasonState.value = SeriesInfoError(error.message ?: "Erro ao carregar detalhes da série")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops normally instead of being reported
            // by the generic catch below.
            throw e
        } catch (error: Exception) {
            detailsHolder.seasonState.value = SeriesInfoError(error.message ?: "Erro desconhecido")
        }
    }
}
