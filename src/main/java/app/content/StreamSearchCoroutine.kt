package app.content

import com.cinema.app.util.AdultContentLock
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StreamSearchCoroutine(
   private val query: String,
   private val searchRepository: SearchViewModel
) : suspend (CoroutineScope) -> Unit {
   override suspend operator fun invoke(scope: CoroutineScope) {
      val sr = searchRepository
      try {
         val q = query.trim()
         // The catalogue is fetched only when the flag is false and both lists are empty. A failed
         // result leaves its list unchanged.
         if (!sr.isLoading && sr.streams.isEmpty() && sr.series.isEmpty()) {
            val repo = sr.repository
            var moviesResult = repo.loadMovies(sr.username, sr.password, null)  // Fetch movies
            var seriesResult = repo.loadSeriesList(sr.username, sr.password, null)       // Fetch series
            // Update sr.streams/sr.series
            if (moviesResult.isSuccess) sr.streams = moviesResult.getOrThrow()
            if (seriesResult.isSuccess) sr.series = seriesResult.getOrThrow()
            sr.isLoading = moviesResult.isSuccess || seriesResult.isSuccess  // Catalogue fetched; later searches reuse it
         }
         
         // Keeps items whose name, director or cast match the trimmed query. Drops any whose name
         // or plot hits the adult keyword check.
         val finalStreams = sr.streams.filter {
            sr.matchesQuery(it.name, it.director, it.cast, q) &&
            !AdultContentLock.hasAdultKeywords(it.name) &&
            !AdultContentLock.hasAdultKeywords(it.plot)
         }
         val finalSeries = sr.series.filter {
            sr.matchesQuery(it.name, it.director, it.cast, q) &&
            !AdultContentLock.hasAdultKeywords(it.name) &&
            !AdultContentLock.hasAdultKeywords(it.plot)
         }
         
         val repo = sr.repository
         // An item passing both the anime and kids checks lands in both lists. The raw lists keep
         // only items passing neither.
         var movies = finalStreams.filter { repo.isAnimeMovie(it) }
         var kids = finalStreams.filter { sr.isKidsOrAnimeStream(it) }
         var rawMovies = finalStreams.filter { !repo.isAnimeMovie(it) && !sr.isKidsOrAnimeStream(it) }
         var shows = finalSeries.filter { repo.isAnimeSeries(it) }
         var seriesKids = finalSeries.filter { sr.isKidsOrAnimeSeries(it) }
         var rawShows = finalSeries.filter { !repo.isAnimeSeries(it) && !sr.isKidsOrAnimeSeries(it) }
         var showsAsStreams = shows.map { sr.seriesToVodStream(it) }
         var kidsSeriesAsStreams = seriesKids.map { sr.seriesToVodStream(it) }
         // Anime series are converted to streams and appended after the anime movies.
         movies = movies + showsAsStreams
         kids = kids + kidsSeriesAsStreams
         val contentState = SuccessState(rawMovies, rawShows, movies, kids)
         // Counts list entries, so an item in two lists counts twice. Example: 3 raw movies, 2 raw
         // shows, 2 anime and 0 kids gives 7.
         val totalCount = rawMovies.size + rawShows.size + movies.size + kids.size
         // State updates run on the main thread.
         withContext(Dispatchers.Main) {
            DeferredStateUpdate(totalCount, sr, contentState)
         }
      } catch (e: CancellationException) {
         // Job cancelled, silent
      } catch (e: Exception) {
         // Any other failure is reported on the main thread. Cancellation ends quietly without
         // this error state.
         withContext(Dispatchers.Main) {
            showFetchErrorSuspend(sr, e)
         }
      }
   }
}
