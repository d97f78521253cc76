/*
 * Loads an actor's movies and series and turns the lookup outcome into the screen's search state.
 * At construction it observes _loadingState forever and starts PersonCreditsLookup on the IO
 * dispatcher. When a FilmographyState arrives, FilmographyError runs FilmographyErrorLoader and
 * any other state runs SeriesContentLoader over the current _movies and _series. onCleared removes
 * the observer.
 */
package app.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.series.ContentRepository
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ActorFilmographyViewModel(
    val repository: ContentRepository,
    val username: String,
    val password: String,
    actorName: String,
) : ViewModel() {

    val _movies = MutableLiveData<List<VodStream>>()
    val _series = MutableLiveData<List<Series>>()
    val _loadingState = MutableLiveData<FilmographyState>()
    val uiState = MutableStateFlow<SearchState>(SearchLoading)

    /**
     * Reads _movies and _series only when a state arrives, so lists not set by then are passed on
     * as empty lists.
     */
    private val onLookupDone = Observer<FilmographyState> { state ->
        viewModelScope.launch {
            if (state is FilmographyError) FilmographyErrorLoader(this@ActorFilmographyViewModel, Exception(state.message)).run()
            else SeriesContentLoader(_movies.value.orEmpty(), _series.value.orEmpty(), this@ActorFilmographyViewModel).run()
        }
    }

    init {
        // observeForever has no lifecycle owner, so the removeObserver call in onCleared is what
        // stops these callbacks once the view model is gone.
        _loadingState.observeForever(onLookupDone)
        viewModelScope.launch(Dispatchers.IO) { PersonCreditsLookup(this@ActorFilmographyViewModel, actorName).lookup() }
    }

    override fun onCleared() {
        _loadingState.removeObserver(onLookupDone)
    }
}
