/*
 * Finds which catalog movies and series a person appeared in. It loads both catalog lists, looks
 * the name up on TMDB, and takes the first matching person's cast credits. Each credit title is
 * then matched against catalog names, and a match gets the TMDB poster when the credit has one.
 * Both lists and a success state are published to the host, and any exception sets an error state
 * instead.
 */
package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.util.AdultContentLock
import app.network.TmdbConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Matches the person's TMDB cast credits against the catalog's movies and series.
 */
class PersonCreditsLookup(
    private val host: ActorFilmographyViewModel,
    private val actorName: String,
) {
    suspend fun lookup() {
        try {
            // A failed load gives an empty list, so the lookup still runs with whichever list did
            // load.
            val streams = host.repository.loadMovies(host.username, host.password, null).getOrNull() ?: emptyList()
            val seriesList = host.repository.loadSeriesList(host.username, host.password, null).getOrNull() ?: emptyList()
            val actorMovies = mutableListOf<VodStream>()
            val actorSeries = mutableListOf<com.cinema.app.model.Series>()

            val key = TmdbConfig.apiKey()
            // With a blank key nothing is matched, and two empty lists are still published as
            // success.
            if (key.isNotBlank()) {
                val searchResp = TmdbConfig.service().searchPerson(key, actorName, "pt-BR")
                val personId = searchResp.body()?.results?.firstOrNull()?.id
                if (personId != null) {
                    val creditsResp = TmdbConfig.service().getPersonCredits(personId, key, "pt-BR")
                    val credits = creditsResp.body()?.cast ?: emptyList()
                    credits.forEach { credit ->
                        val title = credit.title ?: credit.name ?: return@forEach
                        if (title.isBlank()) return@forEach

                        // The match is a case-sensitive substring test and the first catalog item
                        // found wins, so a short title such as "Up" can match an unrelated longer
                        // name.
                        val matchedMovie = streams.find {
                            (it.name?.contains(title) == true || it.name?.startsWith(title) == true) &&
                                !AdultContentLock.hasAdultKeywords(it.name)
                        }
                        if (matchedMovie != null && !actorMovies.any { it.streamId == matchedMovie.streamId }) {
                            val poster = if (credit.posterPath != null) "${TmdbConfig.imageBaseUrl}w500${credit.posterPath}" else matchedMovie.cover
                            actorMovies.add(matchedMovie.copy(cover = poster, streamIcon = poster))
                        } else {
                            val matchedSeries = seriesList.find {
                                (it.name?.contains(title) == true || it.name?.startsWith(title) == true) &&
                                    !AdultContentLock.hasAdultKeywords(it.name)
                            }
                            if (matchedSeries != null && !actorSeries.any { it.seriesId == matchedSeries.seriesId }) {
                                val poster = if (credit.posterPath != null) "${TmdbConfig.imageBaseUrl}w500${credit.posterPath}" else matchedSeries.cover
                                actorSeries.add(matchedSeries.copy(cover = poster))
                            }
                        }
                    }
                }
            }

            withContext(Dispatchers.Main) {
                host._movies.postValue(actorMovies)
                host._series.postValue(actorSeries)
                host._loadingState.postValue(FilmographyState.Success)
            }
        } catch (_: Exception) {
            withContext(Dispatchers.Main) {
                host._loadingState.value = FilmographyError(
                    "Erro de conexão."
                )
            }
        }
    }
}
