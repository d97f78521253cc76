package content

// The Favourites screen's view model and factory under the names FavoritesActivity imports.
typealias ContentViewModel = app.content.FavoritesViewModel
typealias ViewModelFactory = app.content.FavoritesViewModelFactory
typealias MovieViewHolder = app.content.MovieViewHolder
