/*
 * Holds the Favourites screen's AppState, which starts at Loading. state and store are the same
 * flow, store typed read-only for observers. loadFavorites hands this view model to
 * FavoritesLoader, and favourite movies are looked up through FavoritesManager.
 */
package app.content

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cinema.app.model.VodStream
import com.cinema.app.util.FavoritesManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FavoritesViewModel(
    val context: Context
) : ViewModel() {

    private val _state = MutableStateFlow<AppState>(AppState.Loading)
    val state = _state

    val store: StateFlow<AppState> get() = state

    // The screen renders through StateObserver(4); the activity's older list of favourite refs stays empty.
    val favorites: Flow<List<FavoriteRef>> = emptyFlow()

    /**
     * Reads the saved favourites on every call and returns the first with a matching streamId, or
     * null when none matches.
     */
    fun findVodStream(id: Int): VodStream? = FavoritesManager.getFavorites(context).find { it.streamId == id }

    fun loadFavorites() = FavoritesLoader(this).load()

    init {
        viewModelScope.launch {
            loadContent()
        }
    }

    private suspend fun loadContent() {

    }
}
