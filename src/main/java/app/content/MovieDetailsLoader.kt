/*
 * Loads a movie's details screen. It reads the favorite flag, then merges the server's VOD info
 * into the stream and runs VodStreamEnricher on the result. The enriched stream is then bound to
 * the activity, followed by cast from TMDB and a background similar-movies load. If the VOD
 * request fails, the original stream is enriched instead. Any other failure binds the untouched
 * stream. Both paths finish by refreshing the favorite button and hiding the loading container.
 */
package app.content

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.network.TmdbConfig
import app.series.ContentRepository
import app.series.VodStreamEnricher
import com.cinema.app.R
import com.cinema.app.api.ApiClient
import com.cinema.app.model.VodStream
import com.cinema.app.ui.CastAdapter
import com.cinema.app.ui.DetailsActivity
import com.cinema.app.util.FavoritesManager
import kotlinx.coroutines.launch

class MovieDetailsLoader(
    private val activity: DetailsActivity,
    private val stream: VodStream,
) {
    suspend fun load() {
        try {
            // This is set before binding so updateFavoriteButton at the end reflects it.
            activity.isFavorite = FavoritesManager.isFavorite(activity, stream.streamId)

            // Starts as the original stream, so an unsuccessful or failed request leaves
            // enrichment working on unchanged data.
            var enr = stream
            // Failures here are swallowed and only skip the merge.
            try {
                val infoOpModern = ApiClient.instance.getVodInfo(
                    activity.username, activity.password, "get_vod_info", stream.streamId
                )
                if (infoOpModern.isSuccessful && infoOpModern.body() != null) {
                    val details = infoOpModern.body()!!.info
                    val md = infoOpModern.body()!!.movieData
                    // Each field prefers the VOD info, then the movie data, then the original stream
                    enr = stream.copy(
                        plot = details?.plot ?: md?.plot ?: stream.plot,
                        cast = details?.cast ?: md?.cast ?: stream.cast,
                        director = details?.director ?: md?.director ?: stream.director,
                        genre = details?.genre ?: md?.genre ?: stream.genre,
                        releaseDate = details?.releaseDate ?: md?.releaseDate ?: stream.releaseDate,
                        rating = details?.rating ?: md?.rating ?: stream.rating,
                        duration = details?.duration ?: md?.duration ?: stream.duration,
                        backdropPath = details?.backdropPath ?: md?.backdropPath ?: stream.backdropPath,
                        cover = details?.movieImage ?: md?.cover ?: stream.cover,
                        categoryId = md?.categoryId ?: stream.categoryId
                    )
                }
            } catch (e: Exception) {}

            // Enrichment runs whether or not the merge happened.
            val enriched = VodStreamEnricher(enr).enrich()
            activity.stream = enriched
            DetailsActivity.bindStream(activity, enriched)
            // Awaited, so the loading container stays visible until both TMDB requests finish or
            // fail.
            loadCast(enriched)

            // Not awaited, so the similar movies load in parallel inside the activity's lifecycle
            // scope.
            activity.lifecycleScope.launch {
                SimilarMoviesLoader(activity, enriched)()
            }
            activity.updateFavoriteButton()
            activity.loadingContainer.visibility = View.GONE
        } catch (e: Exception) {
            // The fallback binds the original stream and leaves activity.stream unchanged.
            DetailsActivity.bindStream(activity, stream)
            activity.updateFavoriteButton()
            activity.loadingContainer.visibility = View.GONE
        }
    }

    private suspend fun loadCast(stream: VodStream) {
        try {
            // With a blank key, cast loading is skipped and the existing cast text stays.
            if (TmdbConfig.apiKey().isNotBlank()) {
                // A null name searches with an empty string, and only the first result is used.
                val searchResponse = TmdbConfig.service.searchMulti(
                    TmdbConfig.apiKey(), stream.name ?: ""
                )
                val firstResult = searchResponse.body()?.results?.firstOrNull()
                if (firstResult != null) {
                    // Credits are appended to the details response, so a single request returns
                    // both.
                    val detailsResponse = TmdbConfig.service.getMovieDetails(
                        tmdbId = firstResult.id,
                        apiKey = TmdbConfig.apiKey(),
                        language = "pt-BR",
                        appendToResponse = "credits"
                    )
                    val cast = detailsResponse.body()?.credits?.cast
                    if (!cast.isNullOrEmpty()) {
                        // ItemClickHandler gets mode 0, and a null castList skips this adapter
                        // setup.
                        activity.castList?.apply { adapter = CastAdapter(cast, ItemClickHandler(activity, 0)) }
                        activity.castList?.visibility = View.VISIBLE
                        activity.castTitle?.visibility = View.VISIBLE
                        // The text cast view is hidden only when TMDB returned at least one cast
                        // entry.
                        activity.tvCast.visibility = View.GONE
                        activity.findViewById<TextView>(R.id.tv_cast_label)?.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {}
    }
}
