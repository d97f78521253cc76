/*
 * Publishes the given success state when index is positive, otherwise SearchError.
 */
package app.content

internal fun DeferredStateUpdate(
    index: Int,
    viewModel: SearchViewModel,
    uiState: SuccessState,
) {
    if (index > 0) {
        viewModel.state.value = uiState
    } else {
        viewModel.state.value = SearchError
    }
}
