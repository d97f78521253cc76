package app.content

// States of the Favourites screen (FavoritesViewModel, StateObserver kind 4).
abstract class AppState {
    object Loading : AppState()
}

typealias FavoritesState = AppState
typealias FavoritesLoading = AppState.Loading
typealias _SearchResults = FavoritesSuccess

object FavoritesError : AppState()

object FavoritesEmpty : AppState()

data class FavoriteRef(val favorite_id: Int, val isSeries: Int)

// Base of ErrorResult4.
abstract class UiResult
