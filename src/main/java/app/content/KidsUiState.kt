package app.content

// Kids screen state: LoadingState2, ErrorResult2 (ErrorResult2.kt), MoviesLoaded (MoviesLoaded.kt)
sealed class KidsUiState

object LoadingState2 : KidsUiState()

// Kids titles as listed: a movie (MovieItem, Movie.kt) or a series (SeriesItem)
sealed class ListEntry
