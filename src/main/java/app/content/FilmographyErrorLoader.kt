package app.content

/**
 * Publishes the error state with the exception's message, or a default
 * message when the exception has none.
 */
class FilmographyErrorLoader(
    val viewModel: ActorFilmographyViewModel,
    val exception: Exception
) {
    suspend fun run() {
        viewModel.uiState.value = (ErrorState3(exception.message ?: "Erro ao carregar filmografia"))
    }
}
