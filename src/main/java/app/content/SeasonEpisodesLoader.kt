/*
 * Publishes one season's episodes, sorted, to the view model's episode flow, using the loaded
 * series info, or an empty list when that info or the season number is missing.
 */
package app.content

import com.cinema.app.model.Episode
import com.cinema.app.model.Season

class SeasonEpisodesLoader(val viewModel: SeasonViewModel, val season: Season) {
    fun load() {
        val seriesInfo = (viewModel.seasonState.value as? SeriesInfoSuccess)?.seriesInfo
        val seasonNum = season.seasonNumber
        val episodesFlow = viewModel.episodesFlow
        if (seriesInfo == null || seasonNum == null) {
            episodesFlow.value = emptyList(); return
        }
        // The episode map is keyed by the season number as text, so season 2 looks up "2".
        var seasonEpisodes = seriesInfo.episodes?.takeIf { it.containsKey(seasonNum.toString()) }?.get(seasonNum.toString()) ?: emptyList()
        // Falls back to the episodes listed on the matching season entry.
        if (seasonEpisodes.isEmpty()) {
            try { seriesInfo.seasons?.find { it.seasonNumber == seasonNum }?.episodes?.let { if (it is List<*> && it.isNotEmpty() && it.first() is Episode) seasonEpisodes = it as List<Episode> } } catch (e: Exception) {}
        }
        // Ordered by season, then by numeric episode number, where a value like "1a" counts as 0.
        episodesFlow.value = seasonEpisodes.sortedWith(compareBy<Episode> { it.season }.thenBy { it.episodeNum?.toIntOrNull() ?: 0 })
    }
}
