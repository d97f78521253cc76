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
        viewModel.uiState.value = (SearchFailure(exception.message ?: "Erro ao carregar filmografia"))
    }
}
