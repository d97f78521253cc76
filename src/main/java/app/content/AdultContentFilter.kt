/*
 * Drops streams whose names contain adult keywords, unless the category itself counts as adult or
 * the session is unlocked. It returns the kept list together with its first page.
 */
package app.content

import com.cinema.app.model.VodStream
import com.cinema.app.ui.MoviesActivity
import com.cinema.app.util.AdultContentLock

class AdultContentFilter(
    private val categoryName: String,
    private val streams: List<VodStream>,
    private val activity: MoviesActivity,
) {
    suspend fun filter(): Pair<List<VodStream>, List<VodStream>> {
        val adultCategory: Boolean = AdultContentLock.isAdultCategory(categoryName)
        var filteredStreams: List<VodStream> = streams
        if (!adultCategory && !AdultContentLock.isSessionUnlocked()) {
            filteredStreams = streams.filter { stream ->
                !AdultContentLock.hasAdultKeywords(stream.name ?: "")
            }
        }
        // The second element holds at most pageSize entries of the kept list. The first element
        // stays whole for later paging.
        return Pair(filteredStreams, filteredStreams.take(activity.pageSize))
    }
}
