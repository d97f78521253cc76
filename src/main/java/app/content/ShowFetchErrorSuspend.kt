package app.content

/**
 * Publishes an error state when content fetching fails.
 */
internal fun showFetchErrorSuspend(viewModel: HomeViewModel, exception: Exception) {
    val msg = exception.message ?: "Erro ao buscar conte\u00fado"
    viewModel.state.value = ErrorState3(msg)
}
