package app.content

/**
 * Publishes an error state when content fetching fails.
 */
internal fun showFetchErrorSuspend(viewModel: SearchViewModel, exception: Exception) {
    val msg = exception.message ?: "Erro ao buscar conte\u00fado"
    viewModel.state.value = SearchFailure(msg)
}
