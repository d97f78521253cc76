/*
 * Loads movies through the repository unless a check, run on the IO dispatcher against the
 * repository's category cache, returns true. An exception during that check ends the run without
 * loading.
 */
package app.series

import app.cache.vod.MovieListWithinFourHours
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncStreamJob(
    private val repository: ContentRepository,
    private val username: String,
    private val password: String
) {
    suspend fun run() {
        try {
            val store = repository.categoryCache
            if (store != null) {
                // Já existe em cache: nada a carregar
                val cached = withContext(Dispatchers.IO) { MovieListWithinFourHours(store, null)() }
                if (cached) return
            }
        } catch (e: Exception) {
            e.message
            return
        }
        try {
            // Load failures are caught and dropped, so run never throws an Exception to its
            // caller.
            repository.loadMovies(username, password, null)
        } catch (e: Exception) {
            e.message
        }
    }
}
