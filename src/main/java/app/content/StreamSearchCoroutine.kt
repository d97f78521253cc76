/*
 * Runs a text search over the cached movie and series catalogue, fetching the catalogue first when
 * nothing is cached. Matches that have no adult keywords in name or plot are split into anime,
 * kids and remaining groups. Anime and kids series are converted to streams and merged into the
 * matching movie groups. The result goes to DeferredStateUpdate on the main thread, and other
 * failures go to showFetchErrorSuspend.
 */
package app.content

import com.cinema.app.util.AdultContentLock
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StreamSearchCoroutine(
   private val query: String,
   private val viewModel: SearchViewModel
) : suspend (CoroutineScope) -> Unit {
   override suspend operator fun invoke(scope: CoroutineScope) {
      try {
         val q = query.trim()
         // The catalogue is fetched only when it is not marked loaded and both lists are empty. A
         // failed half keeps its previous list. The flag becomes true if either call succeeded, so
         // a partial load is not retried.
         if (!viewModel.isCatalogLoaded && viewModel.streams.isEmpty() && viewModel.series.isEmpty()) {
            val repo = viewModel.repository
            var moviesResult = repo.loadMovies(viewModel.username, viewModel.password, null)  // Fetch movies
            var seriesResult = repo.loadSeriesList(viewModel.username, viewModel.password, null)       // Fetch series
            // Update viewModel.streams/viewModel.series
            if (moviesResult.isSuccess) viewModel.streams = moviesResult.getOrThrow()
            if (seriesResult.isSuccess) viewModel.series = seriesResult.getOrThrow()
            viewModel.isCatalogLoaded = moviesResult.isSuccess || seriesResult.isSuccess  // Catalogue fetched; later searches reuse it
         }
         
         val finalStreams = viewModel.streams.filter {
            viewModel.matchesQuery(it.name, it.director, it.cast, q) &&
            !AdultContentLock.hasAdultKeywords(it.name) &&
            !AdultContentLock.hasAdultKeywords(it.plot)
         }
         val finalSeries = viewModel.series.filter {
            viewModel.matchesQuery(it.name, it.director, it.cast, q) &&
            !AdultContentLock.hasAdultKeywords(it.name) &&
            !AdultContentLock.hasAdultKeywords(it.plot)
         }
         
         val repo = viewModel.repository
         var movies = finalStreams.filter { repo.isAnimeMovie(it) }
         var kids = finalStreams.filter { viewModel.isKidsOrAnimeStream(it) }
         // An item that counts as both anime and kids falls into both groups. Only items in
         // neither group land in the raw lists.
         var rawMovies = finalStreams.filter { !repo.isAnimeMovie(it) && !viewModel.isKidsOrAnimeStream(it) }
         var shows = finalSeries.filter { repo.isAnimeSeries(it) }
         var seriesKids = finalSeries.filter { viewModel.isKidsOrAnimeSeries(it) }
         var rawShows = finalSeries.filter { !repo.isAnimeSeries(it) && !viewModel.isKidsOrAnimeSeries(it) }
         var showsAsStreams = shows.map { viewModel.seriesToVodStream(it) }
         var kidsSeriesAsStreams = seriesKids.map { viewModel.seriesToVodStream(it) }
         movies = movies + showsAsStreams
         kids = kids + kidsSeriesAsStreams
         val contentState = SuccessState(rawMovies, rawShows, movies, kids)
         // For example, 3 raw movies, 2 raw shows, 4 anime and 1 kids entries give a count of 10.
         val totalCount = rawMovies.size + rawShows.size + movies.size + kids.size
         withContext(Dispatchers.Main) {
            DeferredStateUpdate(totalCount, viewModel, contentState)
         }
      } catch (e: CancellationException) {
         // Job cancelled, silent
      } catch (e: Exception) {
         withContext(Dispatchers.Main) {
            showFetchErrorSuspend(viewModel, e)
         }
      }
   }
}
