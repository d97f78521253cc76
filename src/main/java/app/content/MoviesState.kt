package app.content

// Movies list state: Loading, MoviesSuccess (MoviesSuccess.kt), MoviesError (MoviesError.kt)
sealed class MoviesState {
    object Loading : MoviesState()
}
