package app.content

internal fun DeferredStateUpdate(
    index: Int,
    viewModel: HomeViewModel,
    uiState: SuccessState,
) {
    if (index > 0) {
        viewModel.state.value = uiState
    } else {
        viewModel.state.value = SearchError
    }
}
