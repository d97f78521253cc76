/*
 * Returns the VOD stream unchanged when both genre and plot are non-blank. Otherwise it runs
 * VodStreamEnricher on the IO dispatcher and returns the enriched stream.
 */
package app.series

import androidx.leanback.widget.l1_2
import com.cinema.app.model.VodStream
import kotlinx.coroutines.Dispatchers

class EnrichMovieIfIncomplete(
    private val stream: VodStream,
    private val repository: ContentRepository
) {
    suspend fun invoke(): VodStream {
        return if (!stream.genre.isNullOrBlank() && !stream.plot.isNullOrBlank()) {
            stream
        } else {
            kotlinx.coroutines.withContext(Dispatchers.IO) { VodStreamEnricher(stream).enrich() }
        }
    }
}
