/*
 * Fills gaps in a VOD stream's metadata from TMDB. enrich builds up to three candidate titles from
 * the stream name and searches them in turn. For the first search result that returns details, it
 * fetches pt-BR details with credits. It then copies the stream, replacing only the fields judged
 * empty, and any failure returns the original stream.
 */
package app.series

import app.network.TmdbConfig
import com.cinema.app.model.TmdbMovieResponse
import com.cinema.app.model.VodStream

class VodStreamEnricher(private val stream: VodStream) {

    suspend fun enrich(): VodStream {
        try {
            val apiKey = TmdbConfig.getApiKey()
            // A blank key skips every network call and leaves the stream untouched.
            if (apiKey.isBlank()) return stream

            val originalTitle = stream.name ?: return stream

            // Lista de títulos para tentar buscar no TMDB
            val titlesToTry = mutableListOf<String>()
            titlesToTry.add(originalTitle)

            // Remove o ano entre parênteses, ex. "(2024)"
            val cleanedYear = originalTitle.replace(Regex("""\(\d{4}\)"""), "").trim()
            // For "Dune (2021) [4K]" this yields "Dune  [4K]" with the inner double space kept,
            // since trim only touches the ends.
            if (cleanedYear.isNotEmpty() && cleanedYear != originalTitle) {
                titlesToTry.add(cleanedYear)
            }

            // Remove tudo após um parêntese ou colchete
            val cleanedExtra = originalTitle.split("(")[0].split("[")[0].trim()
            // The same input gives "Dune". For "Dune (2021)" both cleanups give "Dune", and
            // distinct below drops the repeat.
            if (cleanedExtra.isNotEmpty() && cleanedExtra != originalTitle) {
                titlesToTry.add(cleanedExtra)
            }

            var bestMatch: TmdbMovieResponse? = null

            // Titles are tried in order: original, year-stripped, bracket-stripped. A failing
            // request is swallowed, so the next title is still tried.
            for (searchTitle in titlesToTry.distinct()) {
                try {
                    val service = TmdbConfig.getTmdbService()
                    val tmdbKey = TmdbConfig.getApiKey()
                    val searchResp = service.searchMulti(tmdbKey, searchTitle)
                    if (searchResp.isSuccessful && !searchResp.body()?.results.isNullOrEmpty()) {
                        // Only the top search result is followed up, and its details response, not
                        // the search entry, becomes the match.
                        val firstResult = searchResp.body()!!.results!!.first()

                        val detailResp = service.getMovieDetails(firstResult.id, tmdbKey, "pt-BR", "credits")
                        if (detailResp.isSuccessful) {
                            val details = detailResp.body()
                            if (details != null) {
                                bestMatch = details
                                break // Encontrou, para de tentar
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
            }

            // Aplica os dados do TMDB onde os campos do stream estão vazios
            val tmdb = bestMatch ?: return stream

            // Placeholder values count as empty: a plot containing "não disponível", and "n/a" in
            // any case. Ratings of "0" or "0.0" and covers containing "default" or "placeholder"
            // are also empty.
            val isEmptyPlot = stream.plot.isNullOrBlank() || stream.plot!!.lowercase().contains("não disponível") || stream.plot!!.lowercase() == "n/a"
            val isEmptyGenre = stream.genre.isNullOrBlank() || stream.genre!!.lowercase() == "n/a"
            val isEmptyRating = stream.rating.isNullOrBlank() || stream.rating == "0" || stream.rating == "0.0" || stream.rating!!.lowercase() == "n/a"
            val isEmptyCover = stream.cover.isNullOrBlank() || stream.cover!!.lowercase().contains("default") || stream.cover!!.lowercase().contains("placeholder")
            val isEmptyDirector = stream.director.isNullOrBlank() || stream.director!!.lowercase() == "n/a"
            val isEmptyCast = stream.cast.isNullOrBlank() || stream.cast!!.lowercase() == "n/a"

            // Each replaced field falls back to the stream's own value when the TMDB value is
            // missing or blank. rating5based halves voteAverage, so 7.4 gives 3.7. Backdrop and
            // release date come from TMDB whenever the stream's are empty.
            return stream.copy(
                plot = if (isEmptyPlot) tmdb.overview?.takeIf { it.isNotBlank() } ?: stream.plot else stream.plot,
                genre = if (isEmptyGenre) tmdb.genres?.joinToString(", ") { genre -> genre.name }?.takeIf { it.isNotBlank() } ?: stream.genre else stream.genre,
                rating = if (isEmptyRating) tmdb.voteAverage?.toString()?.takeIf { it.isNotBlank() } ?: stream.rating else stream.rating,
                rating5based = if (isEmptyRating) tmdb.voteAverage?.toDouble()?.div(2.0) else stream.rating5based,
                cover = if (isEmptyCover) tmdb.posterPath?.let { "${TmdbConfig.imageBaseUrl}w500$it" } ?: stream.cover else stream.cover,
                backdropPath = stream.backdropPath?.takeIf { it.isNotEmpty() } ?: tmdb.backdropPath?.let { listOf("${TmdbConfig.imageBaseUrl}w1280$it") },
                director = if (isEmptyDirector) tmdb.credits?.crew?.firstOrNull { c -> c.job == "Director" }?.name ?: stream.director else stream.director,
                cast = if (isEmptyCast) tmdb.credits?.cast?.take(5)?.joinToString(", ") { c -> c.name }?.takeIf { it.isNotBlank() } ?: stream.cast else stream.cast,
                releaseDate = stream.releaseDate?.takeIf { it.isNotBlank() } ?: tmdb.releaseDate
            )
        } catch (e: Exception) {
            // Exceptions from config access or from building the copy also return the unmodified
            // stream.
            stream.name
            e.message
            return stream
        }
    }
}
