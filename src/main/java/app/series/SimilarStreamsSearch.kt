/*
 * Suggests titles similar to one VOD stream for the given credentials. It loads the category map,
 * the stream's full details and a movie list for the stream's category, then reads all three
 * before scoring. Candidates lose the source stream itself, adult titles and titles whose anime
 * status differs from the source. Each survivor is scored by shared genres, director, cast,
 * category, title words and plot words, and the top `limit` are kept. If fewer than three remain,
 * a same-category or random fallback is used, and a final adult filter runs on whichever list
 * wins.
 */
package app.series

import androidx.leanback.widget.l1_2
import com.cinema.app.model.Category
import com.cinema.app.model.VodStream
import com.cinema.app.util.AdultContentLock
import kotlinx.coroutines.CoroutineScope

class SimilarStreamsSearch(
    private val repository: ContentRepository,
    private val stream: VodStream,
    private val username: String,
    private val password: String,
    private val limit: Int
) {

    /**
     * Declared as an extension on CoroutineScope so that `this` can be handed to `l1_2.c` for each
     * of the three repository blocks.
     */
    suspend fun CoroutineScope.findSimilar(): Result<List<VodStream>> {
        return try {
            // The source's anime flag is computed once here and compared against each candidate's
            // flag later.
            val isAnimeStream = repository.isAnimeMovie(stream)
            val categoriesDeferred = l1_2.c(this) {
                // A failed category load yields an empty map, so the category part of every adult
                // check then reports false.
                repository.loadMovieCategories(username, password).getOrNull()?.associateBy { it.categoryId } ?: emptyMap()
            }
            val streamDetailsDeferred = l1_2.c(this) {
                repository.enrichMovieWithDetails(stream)
            }
            val streamsDeferred = l1_2.c(this) {
                repository.loadMovies(username, password, stream.categoryId)
            }
            val fullStream = streamDetailsDeferred.v()
            val allCategories = categoriesDeferred.v()
            
            val streamsResult = streamsDeferred.v()
            if (!streamsResult.isSuccess) {
                // Only a failed movie load aborts the search; its exception is passed on, or a
                // generic one if it carried none.
                return Result.failure(streamsResult.exceptionOrNull() ?: Exception("Erro desconhecido ao buscar filmes similares"))
            }

            var allStreams = streamsResult.getOrThrow()
            
            val streamDirector = fullStream.director?.lowercase()?.trim()
            val streamCast = fullStream.cast?.lowercase()?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
            val streamName = fullStream.name?.lowercase() ?: ""
            val streamPlot = fullStream.plot?.lowercase() ?: ""
            // Title words are split on whitespace and hyphens and must be at least 2 characters,
            // e.g. "the dark-knight" gives {the, dark, knight}.
            val nameKeywords = streamName.split(Regex("[\\s-]+")).filter { it.length > 1 }.toSet()
            // Plot words are also split on commas and dots and need at least 3 characters, so
            // short words such as "a" or "of" are dropped.
            val plotKeywords = streamPlot.split(Regex("[\\s,.-]+")).filter { it.length > 2 }.toSet()
            val genreKeywords = fullStream.genre?.split(",")?.map { it.trim().lowercase() }?.filter { it.isNotEmpty() } ?: emptyList()
            // True only when the genre field has at least one non-blank entry; it gates genre
            // scoring and the keep rule for zero-score candidates.
            val hasAdvancedInfo = genreKeywords.isNotEmpty()
            
            allStreams = allStreams.filter { it.streamId != fullStream.streamId }
            
            val filteredStreams = allStreams.filter { candidateStream ->
                val hasAdultName = AdultContentLock.hasAdultKeywords(candidateStream.name)
                val hasAdultPlot = AdultContentLock.hasAdultKeywords(candidateStream.plot)
                val hasAdultCat = allCategories[candidateStream.categoryId]?.let { category ->
                    AdultContentLock.isAdultCategory(category.categoryName)
                } ?: false
                
                if (hasAdultName || hasAdultPlot || hasAdultCat) {
                    false
                } else {
                    true
                }
            }
            
            // Anime titles are only matched with anime titles, everything else with non-anime
            allStreams = filteredStreams.filter { candidateStream ->
                val candidateIsAnime = repository.isAnimeMovie(candidateStream)
                candidateIsAnime == isAnimeStream
            }
            
            val scoredStreams = allStreams.map { candidateStream ->
                val candidateGenre = candidateStream.genre?.split(",")?.map { it.trim().lowercase() }?.filter { it.isNotEmpty() } ?: emptyList()
                val candidateDirector = candidateStream.director?.lowercase()?.trim()
                val candidateCast = candidateStream.cast?.lowercase()?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
                val candidateName = candidateStream.name?.lowercase() ?: ""
                val candidatePlot = candidateStream.plot?.lowercase() ?: ""
                
                // Both ids must be non-null, so two titles without a category never count as
                // sharing one.
                val hasSameCategory = fullStream.categoryId != null && 
                                     candidateStream.categoryId != null && 
                                     fullStream.categoryId == candidateStream.categoryId
                
                var score = 0
                
                if (hasAdvancedInfo) {
                    // Intersect returns distinct genres: source "Action, Drama" against
                    // "drama,action,comedy" shares 2 genres, adding 40.
                    val commonGenres = candidateGenre.intersect(genreKeywords.toSet())
                    if (commonGenres.isNotEmpty()) {
                        score += commonGenres.size * 20
                    }
                }
                
                if (streamDirector != null && candidateDirector != null &&
                    streamDirector.isNotEmpty() && candidateDirector.isNotEmpty() &&
                    streamDirector == candidateDirector) {
                    // A director match outweighs any single genre or cast match and is second only
                    // to the category bonus of 100.
                    score += 80
                }
                
                if (streamCast.isNotEmpty() && candidateCast.isNotEmpty()) {
                    // Duplicate names collapse in the intersection, so each shared actor adds 15
                    // once.
                    val commonCast = streamCast.intersect(candidateCast.toSet())
                    if (commonCast.isNotEmpty()) {
                        score += commonCast.size * 15
                    }
                }
                
                if (hasSameCategory) {
                    score += 100
                }
                
                if (nameKeywords.isNotEmpty() && candidateName.isNotEmpty()) {
                    val candidateNameKeywords = candidateName.split(Regex("[\\s-]+")).filter { it.length > 1 }.toSet()
                    val commonNameKeywords = nameKeywords.intersect(candidateNameKeywords)
                    if (commonNameKeywords.isNotEmpty()) {
                        score += commonNameKeywords.size * 10
                    }
                    
                    // Substring matching works in both directions for words over 3 characters,
                    // e.g. "batman" inside "batman returns"; it adds a flat 15 however many words
                    // match.
                    val partialMatch = nameKeywords.any { keyword ->
                        keyword.length > 3 && (candidateName.contains(keyword) || candidateNameKeywords.any { it.length > 3 && streamName.contains(it) })
                    }
                    if (partialMatch) {
                        score += 15
                    }
                }
                
                if (plotKeywords.isNotEmpty() && candidatePlot.isNotEmpty()) {
                    val candidatePlotKeywords = candidatePlot.split(Regex("[\\s,.-]+")).filter { it.length > 2 }.toSet()
                    val commonPlotKeywords = plotKeywords.intersect(candidatePlotKeywords)
                    if (commonPlotKeywords.isNotEmpty()) {
                        score += commonPlotKeywords.size * 5
                    }
                }
                
                // Without any match a candidate only stays when it shares the category or the title has no genre
                if (score > 0 || hasSameCategory || !hasAdvancedInfo) {
                    // Zero-score survivors get 30 when they share the category, otherwise 5, which
                    // only happens for a source without genres. Example: same category plus one
                    // shared genre scores 120 and keeps that value.
                    val finalScore = if (score > 0) score else if (hasSameCategory) {
                        30
                    } else {
                        5
                    }
                    
                    ScoredMovie(candidateStream, finalScore)
                } else {
                    null
                }
            }
            
            val validScoredStreams = scoredStreams.filterNotNull()
            // Sorting is descending, so the highest-scoring candidates survive the cut to `limit`.
            val selectedStreams = validScoredStreams.sortedByDescending { it.score }
                .take(limit)
                .map { it.movie }
            
            // The fallback starts again from the full movie list, so titles removed only by the
            // anime filter can return here.
            val finalStreams = if (selectedStreams.isEmpty() || selectedStreams.size < 3) {
                // Too few matches: widen the search to every non-adult title of the same category
                val otherStreams = streamsResult.getOrThrow().filter { candidateStream ->
                    candidateStream.streamId != fullStream.streamId && !isAdult(allCategories, candidateStream)
                }
                // With limit 10, up to 20 same-category titles are taken and the first 10 are
                // kept.
                val expandedStreams = otherStreams
                    .filter { candidateStream ->
                        fullStream.categoryId != null && 
                        candidateStream.categoryId != null && 
                        fullStream.categoryId == candidateStream.categoryId
                    }
                    .take(limit * 2)
                    .map { ScoredMovie(it, if (fullStream.categoryId == it.categoryId) 10 else 3) }
                    .sortedByDescending { it.score }
                    .take(limit)
                    .map { it.movie }
                if (expandedStreams.isEmpty()) {
                    // Random order, so this path can return a different list on each call.
                    otherStreams.shuffled().take(limit)
                } else {
                    expandedStreams
                }
            } else {
                selectedStreams
            }
            // Runs again on whichever list was chosen, using the same three tests as the earlier
            // filter.
            Result.success(finalStreams.filter { candidateStream ->
                val hasAdultName = AdultContentLock.hasAdultKeywords(candidateStream.name)
                val hasAdultPlot = AdultContentLock.hasAdultKeywords(candidateStream.plot)
                val hasAdultCat = allCategories[candidateStream.categoryId]?.let { category ->
                    AdultContentLock.isAdultCategory(category.categoryName)
                } ?: false
                
                val isAdult = hasAdultName || hasAdultPlot || hasAdultCat
                !isAdult
            })

        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    companion object {
        /**
         * True when the name or plot has adult keywords or the mapped category name is adult; a
         * category id missing from the map counts as not adult.
         */
        private fun isAdult(categories: Map<out String?, Category>, stream: VodStream): Boolean {
            if (AdultContentLock.hasAdultKeywords(stream.name)) return true
            if (AdultContentLock.hasAdultKeywords(stream.plot)) return true
            val category = categories[stream.categoryId]
            return category != null && AdultContentLock.isAdultCategory(category.categoryName)
        }
    }
}
