/*
 * Loads series info on creation and exposes the seasons, the chosen season and episodes as state
 * flows. Selecting a season also starts an episode load for it. Selecting by index works only
 * after seasons have arrived.
 */
package app.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.series.ContentRepository
import com.cinema.app.model.Episode
import com.cinema.app.model.Season
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import textlayout.FieldComparator

class SeasonViewModel(
    val repository: ContentRepository,
    val username: String,
    val password: String,
    val seriesId: Int,
) : ViewModel() {

    // ======= State ========

    val seasonState = MutableStateFlow<UiState>(UiLoading)
    /**
     * Any state other than SeriesInfoSuccess yields an empty list. After sorting, only the first
     * season for each seasonNumber is kept. Eager sharing keeps value current even without
     * collectors, and selectSeason(index) relies on that.
     */
    val allSeasonsFlow: StateFlow<List<Season>> = seasonState.map { state ->
        (state as? SeriesInfoSuccess)?.seriesInfo?.seasons.orEmpty().sortedWith(FieldComparator(4)).distinctBy { it.seasonNumber }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    var currentSeasonIndex = 0

    private val _selectedSeason = MutableStateFlow<Season?>(null)
    val selectedSeasonFlow: StateFlow<Season?> = _selectedSeason.asStateFlow()

    val episodesFlow = MutableStateFlow<List<Episode>>(emptyList())

    init {
        viewModelScope.launch {
            try {
                SeriesDetailsCoroutine(this@SeasonViewModel)(this)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                seasonState.value = SeriesInfoError(e.message ?: "Erro desconhecido")
            }
        }
    }

    fun selectSeason(season: Season) {
        _selectedSeason.value = season
        viewModelScope.launch {
            SeasonEpisodesLoader(this@SeasonViewModel, season).load()
        }
    }

    fun selectSeason(index: Int) {
        currentSeasonIndex = index
        // An out-of-range index selects nothing, but currentSeasonIndex is still updated.
        allSeasonsFlow.value.getOrNull(index)?.let { selectSeason(it) }
    }
}
