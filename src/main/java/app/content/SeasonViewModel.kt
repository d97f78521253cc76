package app.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.series.ContentRepository
import com.cinema.app.model.Episode
import com.cinema.app.model.Season
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SeasonViewModel(
    private val repository: ContentRepository,
    private val username: String,
    private val password: String,
    private val seriesId: Int,
) : ViewModel() {

    // ======= State ========

    private val _seasonState = MutableStateFlow<LoadingState<List<Season>>>(LoadingState.Loading)
    val seasonState: StateFlow<LoadingState<List<Season>>> = _seasonState.asStateFlow()

    private val _selectedSeason = MutableStateFlow<Season?>(null)
    val selectedSeason: StateFlow<Season?> = _selectedSeason.asStateFlow()

    private val _episodes = MutableStateFlow<List<Episode>>(emptyList())
    val episodes: StateFlow<List<Episode>> = _episodes.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                val seasons = repository.getSeasons(username, password, seriesId)
                _seasonState.value = LoadingState.Content(seasons)
                seasons.firstOrNull()?.let { selectSeason(it) }
            } catch (e: Exception) {
                _seasonState.value = LoadingState.Error(e.message)
            }
        }
    }

    fun selectSeason(season: Season) {
        _selectedSeason.value = season
        viewModelScope.launch {
            _episodes.value = repository.getEpisodes(username, password, seriesId, season)
        }
    }
}
