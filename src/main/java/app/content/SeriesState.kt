package app.content

// Series list state: LoadingState, ErrorState, SeriesSuccess (SeriesSuccess.kt)
sealed class SeriesState

object LoadingState : SeriesState()

data class ErrorState(val message: String) : SeriesState()
