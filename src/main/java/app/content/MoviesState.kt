package app.content

// Movies list state: Loading, MoviesSuccess (MoviesSuccess.kt), ErrorResult (ErrorResult.kt)
sealed class MoviesState {
    object Loading : MoviesState()
}
