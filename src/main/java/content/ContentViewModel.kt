package content

// The Favourites screen's view model and factory under the names FavoritesActivity imports.
typealias ContentViewModel = app.content.ContentViewModel3
typealias ViewModelFactory = app.content.ViewModelFactory2
typealias MovieViewHolder = app.content.MovieViewHolder
