package app.content

// Kids screen state: KidsLoading, KidsError (KidsError.kt), KidsLoaded (KidsLoaded.kt)
sealed class KidsUiState

object KidsLoading : KidsUiState()

// Kids titles as listed: a movie (MovieItem, Movie.kt) or a series (SeriesItem)
sealed class ListEntry
