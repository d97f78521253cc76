/*
 * Collects view-model flows into the series details screen, where type picks the flow. Type 0
 * renders loading, error or loaded series info, type 1 highlights the chosen season's button, and
 * other types rebuild the episodes adapter. Type 1 finds its button by the label text that type 0
 * gives it, so the two label formats must match.
 */
package app.content

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector
import textlayout.FieldComparator
import com.cinema.app.R
import com.cinema.app.model.Episode
import com.cinema.app.model.Season
import com.cinema.app.ui.EpisodesAdapter
import com.cinema.app.ui.SeriesDetailsActivity

class SeriesDetailsCollector(val activity: SeriesDetailsActivity, val type: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // Loading shows the container. Error and success both hide it, and an error leaves
                // the rest of the screen as it was.
                when (val state = value as UiState) {
                    is UiLoading -> { activity.loadingContainer.visibility = View.VISIBLE }
                    is SeriesInfoError -> { activity.loadingContainer.visibility = View.GONE }
                    is SeriesInfoSuccess -> {
                        activity.loadingContainer.visibility = View.GONE
                        val response = state.seriesInfo
                        val info = response.info
                        if (info != null) {
                            if (info.name != null) activity.tvTitle.text = info.name
                            // Commas become bullets, so "Drama, Crime" shows as "Drama • Crime".
                            if (info.genre != null) { activity.tvGenres.text = info.genre.replace(",", " \u2022"); activity.tvGenres.visibility = View.VISIBLE }
                            if (info.plot != null) { activity.tvPlot.text = info.plot; activity.tvPlot.visibility = View.VISIBLE }
                        }
                        val seasons = response.seasons ?: emptyList()
                        if (seasons.isNotEmpty()) {
                            // Plural label: 1 gives "1 Temporada", 3 gives "3 Temporadas".
                            activity.tvSeasons.text = "${seasons.size} Temporada" + (if (seasons.size > 1) "s" else "")
                            activity.tvSeasons.visibility = View.VISIBLE
                            // Clearing first stops a repeated success emission from stacking a
                            // second set of buttons.
                            activity.seasonsSelector.removeAllViews()
                            // With a single season the selector stays hidden and that season is
                            // selected directly.
                            if (seasons.size <= 1) {
                                activity.seasonsSelector.visibility = View.GONE
                                seasons.firstOrNull()?.let { activity.viewModel.selectSeason(it) }
                            } else {
                                activity.seasonsSelector.visibility = View.VISIBLE
                                // Buttons follow the FieldComparator(4) order. The first button in
                                // that order starts selected, and its season goes to selectSeason.
                                seasons.sortedWith(FieldComparator(4)).forEachIndexed { index, season ->
                                    val button = LayoutInflater.from(activity).inflate(R.layout.item_season_button, activity.seasonsSelector, false) as TextView
                                    button.text = "Temporada " + (season.seasonNumber ?: 0)
                                    button.isSelected = index == 0
                                    button.setOnClickListener(ClickHandler(activity, button, season, 2))
                                    activity.seasonsSelector.addView(button)
                                    if (index == 0) activity.viewModel.selectSeason(season)
                                }
                            }
                        } else {
                            activity.tvSeasons.visibility = View.GONE
                        }
                    }
                }
            }
            // Marks only the button whose text equals "Temporada N" for the emitted season and
            // unmarks the rest. A null season leaves every button as it was.
            1 -> { val s = value as Season?; if (s != null) { val sn = s.seasonNumber; for (i in 0 until activity.seasonsSelector.childCount) { val b = activity.seasonsSelector.getChildAt(i) as? TextView; if (b != null) b.isSelected = b.text.toString() == "Temporada $sn" } } }
            else -> { val e = value as List<Episode>; activity.episodesAdapter = EpisodesAdapter(e, SeriesDetailsCallbacks(activity, 0)); activity.rvEpisodes.adapter = activity.episodesAdapter }
        }
    }
}
