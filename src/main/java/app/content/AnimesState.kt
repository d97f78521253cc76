package app.content

// Animes screen state: AnimesLoading, MessageError, AnimesSuccess (AnimesSuccess.kt)
sealed class AnimesState

object AnimesLoading : AnimesState()

data class MessageError(val message: String) : AnimesState()

// Anime titles as listed: a movie (AnimeMovieItem) or a series (AnimeSeriesItem)
sealed class AnimeItem
